/*
 * Orders center list items by their country's name with compareValues. Items with no country, or a
 * country without a name, come before named ones, and names compare case-sensitively. Elements
 * that are not CenterListItem fail the cast.
 */
package dk.brarono.dorviren.viewmodel;

import dk.dorviren.entities.AvailableCountry;
import dk.brarono.dorviren.model.center.CenterListItem;

import java.util.Comparator;

public final class CountryNameComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T other) {
        AvailableCountry country = ((CenterListItem) t).getCountry();
        AvailableCountry otherCountry = ((CenterListItem) other).getCountry();
        return kotlin.comparisons.ComparisonsKt.compareValues(country != null ? country.getName() : null, otherCountry != null ? otherCountry.getName() : null);
    }
}
