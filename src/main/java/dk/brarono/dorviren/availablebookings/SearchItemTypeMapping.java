/*
 * Static lookup tables that turn an enum constant's ordinal into a small case number, so a switch
 * over SearchItemType or ResourceStatus can branch on a fixed int. Each table is built once when
 * the class is initialized. Ordinals without an assigned entry read as 0, the default value of a
 * new int array. The six ResourceStatus tables are filled identically, each in its own array.
 */
package dk.brarono.dorviren.availablebookings;

import dk.dorviren.data.remote.resource.ResourceStatus;
import dk.dorviren.misc.constants.SearchItemType;

// Maps SearchItemType and Status ordinals to switch case indices.
public final class SearchItemTypeMapping {
    /**
     * Sized from SearchItemType.values() so every ordinal is a valid index; only DURATION (1) and
     * INSTRUCTOR_NAME (2) are set, and any other constant maps to 0.
     */
    public static final int[] $SwitchMap$dk$dorviren$misc$constants$SearchItemType = new int[SearchItemType.values().length];
    /**
     * No initializer here: each Status table is allocated in the static block below, after the
     * SearchItemType entries are written.
     */
    public static final int[] $SwitchMap$dk$dorviren$data$remote$resource$Status;
    public static final int[] $SwitchMap$dk$dorviren$data$remote$resource$Status$;
    public static final int[] $SwitchMap$dk$dorviren$data$remote$resource$Status$$;
    public static final int[] $SwitchMap$dk$dorviren$data$remote$resource$Status$$$;
    public static final int[] $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$;
    public static final int[] $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$$;

    static {
        // With a lookup like table[type.ordinal()], DURATION yields 1 and INSTRUCTOR_NAME yields 2
        // whatever their ordinals are, so reordering the enum does not change which case runs.
        $SwitchMap$dk$dorviren$misc$constants$SearchItemType[SearchItemType.DURATION.ordinal()] = 1;
        $SwitchMap$dk$dorviren$misc$constants$SearchItemType[SearchItemType.INSTRUCTOR_NAME.ordinal()] = 2;
        // Every table is sized from ResourceStatus.values() when the class initializes. A new Status
        // constant therefore fits without an index error but maps to 0.
        $SwitchMap$dk$dorviren$data$remote$resource$Status = new int[ResourceStatus.values().length];
        // SUCCESS, ERROR and LOADING map to 1, 2 and 3 in this table and in each of the five
        // tables that follow.
        $SwitchMap$dk$dorviren$data$remote$resource$Status[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$resource$Status[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$dk$dorviren$data$remote$resource$Status[ResourceStatus.LOADING.ordinal()] = 3;
        // Each table is a separate array, so writing into one of these public arrays leaves the
        // others unchanged.
        $SwitchMap$dk$dorviren$data$remote$resource$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$dk$dorviren$data$remote$resource$Status$[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$[ResourceStatus.LOADING.ordinal()] = 3;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$ = new int[ResourceStatus.values().length];
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$[ResourceStatus.LOADING.ordinal()] = 3;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$[ResourceStatus.LOADING.ordinal()] = 3;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$[ResourceStatus.LOADING.ordinal()] = 3;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$$[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$$[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$dk$dorviren$data$remote$resource$Status$$$$$[ResourceStatus.LOADING.ordinal()] = 3;
    }
}
