/*
 * A lookup table from each SortOrder ordinal to a case number: DISTANCE is 1, NAME is 2 and AREA
 * is 3. Ordinals the static block does not assign keep 0.
 */
package dk.brarono.dorviren.activityselect;

import dk.brarono.dorviren.location.SortOrder;

public final class SortOrderSwitchMap {
    public static final int[] $SwitchMap$dk$shape$dorviren$sorting$SortOrder = new int[SortOrder.values().length];

    static {
        $SwitchMap$dk$shape$dorviren$sorting$SortOrder[SortOrder.DISTANCE.ordinal()] = 1;
        $SwitchMap$dk$shape$dorviren$sorting$SortOrder[SortOrder.NAME.ordinal()] = 2;
        $SwitchMap$dk$shape$dorviren$sorting$SortOrder[SortOrder.AREA.ordinal()] = 3;
    }
}
