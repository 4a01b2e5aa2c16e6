/*
 * Kotlin-style zero-argument function that CentersListFragment hands to LazyKt.lazy, so the
 * CountryViewModel is looked up only on first use. The flag chooses whether the activity or the
 * fragment owns the model, which decides whether other fragments of the same activity share one
 * instance.
 */
package dk.brarono.dorviren.ui.centers.adapter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.viewmodel.CountryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CountryViewModelProvider extends Lambda implements Function0 {
    final NavigationFragment fragment;
    final boolean useActivityScope;

    @Override
    public final ViewModel invoke() {
        // With useActivityScope the model is resolved from fragment.requireActivity(), otherwise from the
        // fragment's own ViewModelStore.
        return this.useActivityScope?(new ViewModelProvider(this.fragment.requireActivity())).get(CountryViewModel.class):(new ViewModelProvider(this.fragment)).get(CountryViewModel.class);
    }

    public CountryViewModelProvider(NavigationFragment fragment, boolean useActivityScope) {
        // Arity 0 for Kotlin's Lambda base class, matching Function0.
        super(0);
        this.fragment = fragment;
        this.useActivityScope = useActivityScope;
    }
}
