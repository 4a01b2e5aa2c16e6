/*
 * Supplies the BookingViewModel for a NavigationFragment and is used as the initializer of a
 * Kotlin Lazy. With sharedWithActivity true, the model comes from the hosting activity's
 * ViewModelProvider, so every requester in that activity gets the same instance. Otherwise the
 * model is scoped to the fragment. requireActivity throws when the fragment is detached.
 */
package dk.brarono.dorviren.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.viewmodel.BookingViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BookingViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel> {
    final NavigationFragment fragment;
    final boolean sharedWithActivity;

    // Scopes the view model to the hosting activity when it is shared
    @Override
    public final ViewModel invoke() {
        return this.sharedWithActivity ? new ViewModelProvider(this.fragment.requireActivity()).get(BookingViewModel.class) : new ViewModelProvider(this.fragment).get(BookingViewModel.class);
    }

    public BookingViewModelProvider(NavigationFragment navigationFragment, boolean z) {
        // super(0) records an arity of zero, which matches Function0.
        super(0);
        this.fragment = navigationFragment;
        this.sharedWithActivity = z;
    }
}
