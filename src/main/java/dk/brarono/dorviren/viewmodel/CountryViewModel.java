/*
 * Exposes the available countries as a LiveData resource and has the shared CenterRepository fill
 * it. fetchCountries$default lets callers omit the refresh flag.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.remote.repository.CenterRepository;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.AvailableCountry;

import java.util.List;

public final class CountryViewModel extends ViewModel {
    private final MutableLiveData<Resource<List<AvailableCountry>>> countriesResource = new MutableLiveData<>();

    /**
     * If bit 0 of defaultsMask is set, the refresh argument was omitted and becomes false; other
     * bits are ignored.
     */
    public static void fetchCountries$default(CountryViewModel countryViewModel, boolean refresh, int defaultsMask, Object ignored) {
        if ((defaultsMask & 1) != 0) {
            refresh = false;
        }
        countryViewModel.fetchCountries(refresh);
    }

    /**
     * Nothing is returned; the repository delivers the country list into countriesResource.
     */
    public final void fetchCountries(boolean refresh) {
        CenterRepository.Companion.getInstance().fetchCountries(this.countriesResource, refresh);
    }

    public final MutableLiveData<Resource<List<AvailableCountry>>> getCountriesResource() {
        return this.countriesResource;
    }
}
