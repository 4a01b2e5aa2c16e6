/*
 * Orders AvailableCountry entries by name, for the in-place sort in CountriesActivity.
 */
package dk.brarono.dorviren.activities;

import dk.dorviren.entities.AvailableCountry;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class CountryNameComparator implements Comparator<AvailableCountry> {
    CountryNameComparator() {
    }

    @Override
    public int compare(AvailableCountry country1, AvailableCountry country2) {
        Intrinsics.checkNotNull(country1);
        String name1 = country1.getName();
        Intrinsics.checkNotNull(country2);
        String name2 = country2.getName();
        // String.compareTo is case-sensitive by UTF-16 code unit, so "Zambia" sorts before
        // "austria" ('Z' is 90, 'a' is 97); a null name or null country throws.
        return name1.compareTo(name2);
    }
}
