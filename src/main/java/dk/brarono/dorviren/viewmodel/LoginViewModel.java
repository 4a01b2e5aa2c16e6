/*
 * Runs a member login. The login parameters and the loginResult holder are passed to the
 * MemberRepository singleton, and observers read the response from the same holder through
 * getLoginResult.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.LoginParameter;
import dk.dorviren.entities.MemberLoginResponse;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import app.repository.MemberRepository;

public final class LoginViewModel extends ViewModel {

    private final MutableLiveData<Resource<MemberLoginResponse>> loginResult = new SingleEventLiveData<>();

    public final MutableLiveData<Resource<MemberLoginResponse>> getLoginResult() {
        return loginResult;
    }

    public final void login(LoginParameter body) {
        MemberRepository.getInstance().loginMember(loginResult, body);
    }
}
