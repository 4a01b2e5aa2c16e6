/*
 * Loads the user and registers a device token, both through the UserApiClient singleton. Each call
 * writes into its own holder: user for the fetched User, and deviceTokenResult for the Boolean
 * outcome of sending the token.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.DeviceTokenObj;
import dk.dorviren.entities.User;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import app.repository.UserApiClient;
import logging.debug.DebugLog;

public final class UserViewModel extends ViewModel {

    private final MutableLiveData<Resource<User>> user = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> deviceTokenResult = new SingleEventLiveData<>();

    public final void registerDeviceToken(DeviceTokenObj body) {
        // The token object is forwarded unchanged, with deviceTokenResult as the target.
        UserApiClient.Companion.getInstance().sendDeviceToken(deviceTokenResult, body);
    }

    public final MutableLiveData<Resource<Boolean>> getDeviceTokenResult() {
        return deviceTokenResult;
    }

    public final MutableLiveData<Resource<User>> getUser() {
        return user;
    }

    public final void loadUser(boolean forced) {
        DebugLog.log("loadUser()");
        UserApiClient.Companion.getInstance().fetchUser(user, forced);
    }
}
