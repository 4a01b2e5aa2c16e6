/*
 * Holds lookup tables that turn an enum constant's ordinal into a small case number: one table for
 * AvailabilityStatus and two for ApiClient.RequestType.
 */
package dk.brarono.dorviren.activities;

import dk.dorviren.misc.constants.AvailabilityStatus;
import dk.brarono.dorviren.requests.ApiClient;

public final class EnumSwitchMaps {
    /**
     * Each table is sized to its enum's values().length, so every ordinal has a slot; constants
     * not assigned in the static block keep the int default of 0.
     */
    public static final int[] $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus = new int[AvailabilityStatus.values().length];
    /**
     * Left unassigned here and filled in the static block, after AvailabilityStatus has been
     * mapped.
     */
    public static final int[] $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType;
    public static final int[] $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$;

    static {
        // The case numbers follow the listed order, not the ordinals: OVER_BOOKED gets 1 and
        // UNKNOWN gets 5, whatever their ordinals are.
        $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus[AvailabilityStatus.OVER_BOOKED.ordinal()] = 1;
        $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus[AvailabilityStatus.NONE_BOOKED.ordinal()] = 2;
        $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus[AvailabilityStatus.PARTLY_BOOKED.ordinal()] = 3;
        $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus[AvailabilityStatus.FULLY_BOOKED.ordinal()] = 4;
        $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus[AvailabilityStatus.UNKNOWN.ordinal()] = 5;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType = new int[ApiClient.RequestType.values().length];
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.CREATE_BOOKING.ordinal()] = 1;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.FLAG_BOOKING_AVAILABLE.ordinal()] = 2;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.DELETE_BOOKING.ordinal()] = 3;
        // This second table adds MARK_MEMBER_SHOW_UP as 4, while that constant's slot stays 0 in
        // the first table; the two tables agree only on CREATE_BOOKING, FLAG_BOOKING_AVAILABLE and
        // DELETE_BOOKING.
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$ = new int[ApiClient.RequestType.values().length];
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.CREATE_BOOKING.ordinal()] = 1;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.FLAG_BOOKING_AVAILABLE.ordinal()] = 2;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.DELETE_BOOKING.ordinal()] = 3;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.MARK_MEMBER_SHOW_UP.ordinal()] = 4;
    }
}
