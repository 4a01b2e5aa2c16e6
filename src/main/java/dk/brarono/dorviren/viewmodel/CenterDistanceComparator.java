/*
 * Orders center list items by ascending distance. Elements that are not CenterListItem fail the
 * cast with a ClassCastException.
 */
package dk.brarono.dorviren.viewmodel;

import dk.brarono.dorviren.model.center.CenterListItem;

import java.util.Comparator;

public final class CenterDistanceComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T other) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((CenterListItem) t).getDistance(), ((CenterListItem) other).getDistance());
    }
}
