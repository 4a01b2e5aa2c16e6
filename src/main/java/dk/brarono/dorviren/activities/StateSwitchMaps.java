/*
 * Maps each ResourceStatus ordinal to a case number in two identical tables: SUCCESS is 1, ERROR
 * is 2 and LOADING is 3.
 */
package dk.brarono.dorviren.activities;

import dk.dorviren.data.remote.resource.ResourceStatus;

public final class StateSwitchMaps {
    public static final int[] $SwitchMap$dk$dorviren$data$remote$resource$Status = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$dk$dorviren$data$remote$resource$Status$;

    static {
        $SwitchMap$dk$dorviren$data$remote$resource$Status[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$resource$Status[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$dk$dorviren$data$remote$resource$Status[ResourceStatus.LOADING.ordinal()] = 3;
        // Filled exactly like the first table; a constant added to ResourceStatus would get a slot
        // holding 0 in both tables.
        $SwitchMap$dk$dorviren$data$remote$resource$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$dk$dorviren$data$remote$resource$Status$[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$[ResourceStatus.LOADING.ordinal()] = 3;
    }
}
