/*
 * Holds three ordinal-indexed lookup tables built once at class initialization. One turns each of
 * seven SearchItemType constants into case numbers 1 to 7. The other two are identical and turn
 * the by-country requests for centers, activities and colors into 1 to 3. Code that branches on a
 * search item kind, or on which country list came back, reads these arrays.
 */
package dk.brarono.dorviren.activities;

import dk.dorviren.misc.constants.SearchItemType;
import dk.brarono.dorviren.requests.ApiClient;

public final class SearchTypeSwitchMap {
    /**
     * Only this array is created in its declaration. The other two are blank finals, so the static
     * block must assign each of them exactly once.
     */
    public static final int[] $SwitchMap$dk$dorviren$misc$constants$SearchItemType = new int[SearchItemType.values().length];
    public static final int[] $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType;
    public static final int[] $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$;

    static {
        $SwitchMap$dk$dorviren$misc$constants$SearchItemType[SearchItemType.CENTER.ordinal()] = 1;
        $SwitchMap$dk$dorviren$misc$constants$SearchItemType[SearchItemType.ACTIVITIES.ordinal()] = 2;
        $SwitchMap$dk$dorviren$misc$constants$SearchItemType[SearchItemType.WEEKDAYS.ordinal()] = 3;
        $SwitchMap$dk$dorviren$misc$constants$SearchItemType[SearchItemType.TIME_OF_DAY.ordinal()] = 4;
        $SwitchMap$dk$dorviren$misc$constants$SearchItemType[SearchItemType.COLOR.ordinal()] = 5;
        $SwitchMap$dk$dorviren$misc$constants$SearchItemType[SearchItemType.DURATION.ordinal()] = 6;
        $SwitchMap$dk$dorviren$misc$constants$SearchItemType[SearchItemType.DATES.ordinal()] = 7;
        // Example: a GET_COLORS_BY_COUNTRY response reads 3 here, while a type not listed, such as
        // GET_USER, reads 0.
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType = new int[ApiClient.RequestType.values().length];
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.GET_CENTERS_BY_COUNTRY.ordinal()] = 1;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.GET_ACTIVITIES_BY_COUNTRY.ordinal()] = 2;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType[ApiClient.RequestType.GET_COLORS_BY_COUNTRY.ordinal()] = 3;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$ = new int[ApiClient.RequestType.values().length];
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.GET_CENTERS_BY_COUNTRY.ordinal()] = 1;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.GET_ACTIVITIES_BY_COUNTRY.ordinal()] = 2;
        $SwitchMap$dk$shape$dorviren$requests$ApiClient$RequestType$[ApiClient.RequestType.GET_COLORS_BY_COUNTRY.ordinal()] = 3;
    }
}
