/*
 * Sends a password reset request through the shared MemberRepository and exposes its outcome as a
 * LiveData resource that the repository fills.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.MemberRepository;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.ForgotPasswordParameter;
import dk.dorviren.entities.ForgotPasswordResponse;

public final class ForgotPasswordViewModel extends ViewModel {
    private final MutableLiveData<Resource<ForgotPasswordResponse>> forgotPasswordResource = new MutableLiveData<>();

    public final MutableLiveData<Resource<ForgotPasswordResponse>> getForgotPasswordResource() {
        return this.forgotPasswordResource;
    }

    /**
     * body is passed through unchanged; callers observe getForgotPasswordResource for the
     * response.
     */
    public final void submitForgotPassword(ForgotPasswordParameter body) {
        MemberRepository.Companion.getInstance().requestPasswordReset(this.forgotPasswordResource, body);
    }
}
