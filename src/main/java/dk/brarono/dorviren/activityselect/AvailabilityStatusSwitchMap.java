/*
 * A lookup table from each AvailabilityStatus ordinal to a small case number: OVER_BOOKED is 1,
 * NONE_BOOKED is 2 and PARTLY_BOOKED is 3. Any slot the static block does not set keeps the int
 * default of 0.
 */
package dk.brarono.dorviren.activityselect;

import dk.dorviren.misc.constants.AvailabilityStatus;

public final class AvailabilityStatusSwitchMap {
    public static final int[] $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus = new int[AvailabilityStatus.values().length];

    static {
        $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus[AvailabilityStatus.OVER_BOOKED.ordinal()] = 1;
        $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus[AvailabilityStatus.NONE_BOOKED.ordinal()] = 2;
        $SwitchMap$dk$dorviren$misc$constants$AvailabilityStatus[AvailabilityStatus.PARTLY_BOOKED.ordinal()] = 3;
    }
}
