/*
 * Translates ApiClient.RequestType constants into small case numbers, so a switch can branch on
 * booking and search request types. It does this through two public int arrays indexed by each
 * constant's ordinal. Both arrays are filled once, when the class is first initialized.
 */
package dk.brarono.dorviren.activities;

import dk.brarono.dorviren.requests.ApiClient;

public final class BookingSearchSwitchMap {
    /**
     * Sized by values().length so every constant has a slot. Constants not assigned below keep
     * Java's default 0, which matches no case number.
     */
    public static final int[] $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType = new int[ApiClient.RequestType.values().length];
    public static final int[] $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$;

    static {
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.GET_BOOKINGS.ordinal()] = 1;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.SEARCH_ACTIVITY_CLASSES.ordinal()] = 2;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.ADD_SEARCH_TO_FAVORITES.ordinal()] = 3;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.REMOVE_SEARCH_FROM_FAVORITES.ordinal()] = 4;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.DELETE_BOOKING.ordinal()] = 5;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.CREATE_BOOKING.ordinal()] = 6;
        // This array stops at 4. DELETE_BOOKING and CREATE_BOOKING read 0 here but 5 and 6 in the
        // first array.
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$ = new int[ApiClient.RequestType.values().length];
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.GET_BOOKINGS.ordinal()] = 1;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.SEARCH_ACTIVITY_CLASSES.ordinal()] = 2;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.ADD_SEARCH_TO_FAVORITES.ordinal()] = 3;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.REMOVE_SEARCH_FROM_FAVORITES.ordinal()] = 4;
    }
}
