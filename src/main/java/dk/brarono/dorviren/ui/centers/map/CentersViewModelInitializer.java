package dk.brarono.dorviren.ui.centers.map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.viewmodel.CenterListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the CenterListViewModel on first access. The owner is fragment.requireActivity() when fromActivity
 * is true, otherwise the fragment; an instance already stored for that owner is reused.
 */
public final class CentersViewModelInitializer extends Lambda implements Function0 {

    final boolean fromActivity;

    final NavigationFragment fragment;

    @Override
    public final ViewModel invoke() {
        return fromActivity ? new ViewModelProvider(this.fragment.requireActivity()).get(CenterListViewModel.class) : new ViewModelProvider(fragment).get(CenterListViewModel.class);
    }


    public CentersViewModelInitializer(NavigationFragment fragment, boolean fromActivity) {
        super(0);
        this.fragment = fragment;
        this.fromActivity = fromActivity;
    }
}
