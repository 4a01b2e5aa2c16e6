/*
 * Lists the countries available to the signed-in user, sorted by name, and records the one the
 * user taps. onCreate takes the list from SessionManager, or an empty list when there is no user
 * or no list. populateCountries then finds the entry that matches the stored selection, sorts the
 * list and passes both to CountryListAdapter. Tapping a country stores its code in AppPreferences,
 * clears the ApiClient cache and leaves the screen.
 */
package dk.brarono.dorviren.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;

import dk.dorviren.entities.AvailableCountry;
import dk.dorviren.entities.User;
import dk.brarono.dorviren.databinding.ActivityCountriesBinding;
import dk.brarono.dorviren.requests.ApiClient;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.SessionManager;
import app.search.adapters.CountryListAdapter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class CountriesActivity extends BaseActivity implements CountrySelectionListener {
    private CountryListAdapter adapter;
    /**
     * Set in onCreate before populateCountries runs; that method requires it to be non-null.
     */
    private List<dk.dorviren.entities.AvailableCountry> countries;
    public ActivityCountriesBinding binding;

    @Override
    protected View createContentView() {
        ActivityCountriesBinding countriesBinding = this.binding;
        if(countriesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = countriesBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    protected Screen getAnalyticsScreen() {
        return Screen.COUNTRIES;
    }

    private final void populateCountries() {
        // The stored value is compared with each country's getCountryCode, so it must hold a code
        // for a match to be found.
        String countryCode = AppPreferences.Companion.getInstance().getUserSelectedCountryName();
        Iterable iterable = this.countries;
        AvailableCountry providedCountry = null;
        // A linear search keeps the first match; with the stored value "SE" and the countries [DK,
        // SE], providedCountry becomes the SE entry, and with no match it stays null.
        if(iterable != null) {
            Iterator iterator = iterable.iterator();
            Object found;
            while(true) {
                if(!iterator.hasNext()) {
                    found = null;
                    break;
                }
                Object next = iterator.next();
                if(Intrinsics.areEqual(((AvailableCountry) next).getCountryCode(), countryCode)) {
                    found = next;
                    break;
                }
            }
            providedCountry = (AvailableCountry) found;
        }
        List<dk.dorviren.entities.AvailableCountry> list = this.countries;
        Intrinsics.checkNotNull(list);
        // Sorts in place, so the list object returned by the user is reordered itself, as no copy
        // is made. Finding the selection before sorting does not matter, because the object
        // reference is kept, not an index.
        Collections.sort(list, new CountryNameComparator());
        ActivityCountriesBinding countriesBinding = this.binding;
        if(countriesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = countriesBinding.activityCountriesRecyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.activityCountriesRecyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActivityCountriesBinding countriesBinding2 = this.binding;
        if(countriesBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView2 = countriesBinding2.activityCountriesRecyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.activityCountriesRecyclerView");
        List<dk.dorviren.entities.AvailableCountry> list2 = this.countries;
        Intrinsics.checkNotNull(list2);
        // With no country matching the stored value, the list shows none selected.
        recyclerView2.setAdapter(new CountryListAdapter(list2, providedCountry, this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same order as the other screens: the binding and toolbar must exist before
        // BaseActivity.onCreate reads them.
        ActivityCountriesBinding inflate = ActivityCountriesBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityCountriesBinding.inflate(layoutInflater)");
        this.binding = inflate;
        if(inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setToolbar(inflate.defaultToolbar.toolbar);
        super.onCreate(savedInstanceState);
        Timber.d("navFrag. onCreate()");
        SessionManager sessionManager = SessionManager.INSTANCE;
        User user = sessionManager.getUser();
        List<AvailableCountry> list;
        // A missing user or a missing list both fall back to an empty list, which
        // populateCountries sorts and shows as an empty list.
        if(user == null || (list = user.getAvailableCountries()) == null) {
            list = CollectionsKt.emptyList();
        }
        this.countries = list;
        populateCountries();
    }

    @Override
    public void onCountrySelected(AvailableCountry country) {
        // The adapter field is only updated when it is set; the stored preference is written
        // either way.
        CountryListAdapter countryListAdapter = this.adapter;
        if(countryListAdapter != null) {
            Intrinsics.checkNotNull(country);
            countryListAdapter.setSelectedCountry(country);
        }
        // The code is stored and the ApiClient cache cleared before onBackPressed, so both have
        // happened by the time the previous screen resumes.
        AppPreferences.Companion.getInstance().setUserSelectedCountryName(country.getCountryCode());
        ApiClient instance = ApiClient.Companion.getInstance();
        if(instance != null) {
            instance.clearCache();
        }
        onBackPressed();
    }

    @Override
    protected int getTitleResId() {
        return R.string.viewTitle_countryList;
    }
}
