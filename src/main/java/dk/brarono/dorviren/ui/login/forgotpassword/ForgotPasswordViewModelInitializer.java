/*
 * Gives kotlin's lazy a ForgotPasswordViewModel, taken from a ViewModelProvider whose owner is the
 * fragment's activity or the fragment itself.
 */
package dk.brarono.dorviren.ui.login.forgotpassword;

import androidx.lifecycle.ViewModelProvider;

import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.viewmodel.ForgotPasswordViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForgotPasswordViewModelInitializer extends Lambda<ForgotPasswordViewModel> implements Function0<ForgotPasswordViewModel> {
    final NavigationFragment fragment;
    final boolean useActivity;

    public ForgotPasswordViewModelInitializer(NavigationFragment fragment, boolean useActivity) {
        super(0);
        this.fragment = fragment;
        this.useActivity = useActivity;
    }

    /**
     * ViewModelProvider.get returns the instance already stored for that owner, or creates one.
     * With useActivity set, all fragments of the activity share one view model; without it, the
     * view model lasts only as long as this fragment.
     */
    @Override
    public final ForgotPasswordViewModel invoke() {
        ForgotPasswordViewModel viewModel;
        // Scope the view model to the activity or to the fragment itself
        if (this.useActivity) {
            viewModel = new ViewModelProvider(this.fragment.requireActivity()).get(ForgotPasswordViewModel.class);
        } else {
            viewModel = new ViewModelProvider(this.fragment).get(ForgotPasswordViewModel.class);
        }

        return viewModel;
    }
}
