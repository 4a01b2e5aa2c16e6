/*
 * Supplies the SearchViewModel for a NavigationFragment as a Lazy initializer. When
 * sharedWithActivity is true, the activity's ViewModelProvider is used, so every requester in that
 * activity shares one instance. Otherwise the model is scoped to the fragment alone.
 * requireActivity throws if the fragment is not attached when invoke runs.
 */
package dk.brarono.dorviren.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.viewmodel.SearchViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FavoriteViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel> {
    final NavigationFragment fragment;
    final boolean sharedWithActivity;

    // Scopes the view model to the hosting activity when it is shared
    @Override
    public final ViewModel invoke() {
        return this.sharedWithActivity ? new ViewModelProvider(this.fragment.requireActivity()).get(SearchViewModel.class) : new ViewModelProvider(this.fragment).get(SearchViewModel.class);
    }

    public FavoriteViewModelProvider(NavigationFragment navigationFragment, boolean z) {
        // super(0) records an arity of zero, which matches Function0.
        super(0);
        this.fragment = navigationFragment;
        this.sharedWithActivity = z;
    }
}
