package dk.brarono.dorviren.member.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.viewmodel.UserProfileViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same as ViewModelInitializer but for UserProfileViewModel. activityScoped picks requireActivity() as owner,
 * otherwise the fragment. An existing instance for that owner is returned.
 */
public final class EditFieldViewModelInitializer extends Lambda implements Function0 {
    final NavigationFragment fragment;
    final boolean activityScoped;

    @Override
    public final ViewModel invoke() {
        return this.activityScoped ? (new ViewModelProvider(this.fragment.requireActivity())).get(UserProfileViewModel.class) : (new ViewModelProvider(this.fragment)).get(UserProfileViewModel.class);
    }

    public EditFieldViewModelInitializer(NavigationFragment fragment, boolean activityScoped) {
        super(0);
        this.fragment = fragment;
        this.activityScoped = activityScoped;
    }
}
