package dk.brarono.dorviren.viewmodel;

import dk.brarono.dorviren.model.center.CenterListItem;

import java.util.Comparator;

public final class CenterDistanceComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T other) {
        // The arguments are swapped relative to the other comparators, so it orders the opposite
        // way.
        return kotlin.u.a.a(((CenterListItem) other).getDistance(), ((CenterListItem) t).getDistance());
    }
}
