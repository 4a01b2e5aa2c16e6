/*
 * Orders Center objects by name with compareValues, case-sensitively and with null names first.
 * Elements of any other type fail the cast.
 */
package dk.brarono.dorviren.viewmodel;

import dk.dorviren.entities.Center;

import java.util.Comparator;

public final class CenterNameComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T other) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Center) t).getName(), ((Center) other).getName());
    }
}
