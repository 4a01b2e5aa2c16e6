package dk.brarono.dorviren.activityselect;

import java.util.List;

public final class ListUtils {
    /**
     * The lists are raw-typed, so elements are added unchecked. Order is kept and nulls are
     * skipped.
     */
    public static final void addAllNonNull(List list, List list2) {
        addNonNull(list, list2);
    }

    // Appends every non-null element of the second list to the first one.
    private static final <E> void addNonNull(List<E> list, List<? extends E> list2) {
        for (E element : list2) {
            if (element != null) {
                list.add(element);
            }
        }
    }
}
