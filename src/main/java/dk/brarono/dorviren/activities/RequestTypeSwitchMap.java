/*
 * Maps the center-favorite and user-fetch ApiClient.RequestType constants to case numbers 1 to 3,
 * indexed by ordinal. It holds two arrays with identical contents, both built once at class
 * initialization.
 */
package dk.brarono.dorviren.activities;

import dk.brarono.dorviren.requests.ApiClient;

public final class RequestTypeSwitchMap {
    /**
     * The ordinals are read when this class initializes rather than being written here, so the
     * table follows the enum's current order. Any other request type reads 0.
     */
    public static final int[] $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType = new int[ApiClient.RequestType.values().length];
    public static final int[] $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$;

    static {
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.ADD_CENTER_TO_FAVORITES.ordinal()] = 1;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.REMOVE_CENTER_FROM_FAVORITES.ordinal()] = 2;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.GET_USER.ordinal()] = 3;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$ = new int[ApiClient.RequestType.values().length];
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.ADD_CENTER_TO_FAVORITES.ordinal()] = 1;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.REMOVE_CENTER_FROM_FAVORITES.ordinal()] = 2;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.GET_USER.ordinal()] = 3;
    }
}
