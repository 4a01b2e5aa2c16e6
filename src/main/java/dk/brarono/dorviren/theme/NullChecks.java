/*
 * Static helpers for null and emptiness tests, plus a callback interface that reports a selected
 * search item type.
 */
package dk.brarono.dorviren.theme;

import dk.dorviren.misc.constants.SearchItemType;

import java.util.List;

public final class NullChecks {
    public static final NullChecks instance = new NullChecks();

    private NullChecks() {
    }

    public interface SearchItemCallback {
        void onSearchItemSelected(SearchItemType type);
    }

    public static <D> boolean isEmptyList(List<? extends D> list) {
        // A null list counts as empty.
        return list == null || list.isEmpty();
    }

    public static <D> boolean isNull(D value) {
        return value == null;
    }
}
