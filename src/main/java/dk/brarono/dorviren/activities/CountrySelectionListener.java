/*
 * Callback invoked with the AvailableCountry the user chose from a list.
 */
package dk.brarono.dorviren.activities;

import dk.dorviren.entities.AvailableCountry;

public interface CountrySelectionListener {
    void onCountrySelected(AvailableCountry country);
}
