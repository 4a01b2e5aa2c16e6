package dk.brarono.dorviren.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.viewmodel.MessageViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies MessageViewModel for the lazy delegate. With activityScoped true the owner is x1(),
 * otherwise the fragment itself. The provider returns the existing instance for that owner if
 * there is one.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    final NavigationFragment fragment;
    final boolean activityScoped;

    @Override
    public final ViewModel invoke() {
        return this.activityScoped ? (new ViewModelProvider(this.fragment.x1())).get(MessageViewModel.class) : (new ViewModelProvider(this.fragment)).get(MessageViewModel.class);
    }

    public ViewModelInitializer(NavigationFragment fragment, boolean activityScoped) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.fragment = fragment;
        this.activityScoped = activityScoped;
    }
}
