/*
 * Supplies the MessageViewModel to a Kotlin lazy delegate; invoke runs once, on first access, and
 * asks ViewModelProvider for the instance.
 */
package dk.brarono.dorviren.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.viewmodel.MessageViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the message view model, scoped to the activity when useActivity is set
public final class ViewModelInitializer extends Lambda<ViewModel> implements Function0<ViewModel> {
    final NavigationFragment fragment;
    final boolean useActivity;

    @Override
    public ViewModel invoke() {
        ViewModel viewModel;
        // The activity's store returns the same instance to every fragment of that activity, while
        // the fragment's store gives each fragment its own; both outlive configuration changes.
        if (this.useActivity) {
            viewModel = (new ViewModelProvider(this.fragment.requireActivity())).get(MessageViewModel.class);
        } else {
            viewModel = (new ViewModelProvider(this.fragment)).get(MessageViewModel.class);
        }

        return viewModel;
    }

    public ViewModelInitializer(NavigationFragment fragment, boolean useActivity) {
        // 0 is the lambda's arity, matching Function0.
        super(0);
        this.fragment = fragment;
        this.useActivity = useActivity;
    }
}
