/*
 * Loads and edits the user profile through the UserApiClient singleton. The fetched user goes into
 * user, and the outcome of an update goes into the separate updatedUser holder, so saving does not
 * overwrite the loaded value.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.User;
import dk.dorviren.entities.UserField;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import app.repository.UserApiClient;
import logging.debug.DebugLog;

import java.util.List;

public final class UserProfileViewModel extends ViewModel {

    private final MutableLiveData<Resource<User>> user = new MutableLiveData<>();
    private final MutableLiveData<Resource<User>> updatedUser = new SingleEventLiveData<>();

    public final MutableLiveData<Resource<User>> getUpdatedUser() {
        return updatedUser;
    }

    public final MutableLiveData<Resource<User>> getUser() {
        return user;
    }

    public final void loadUser(boolean forced) {
        // Writes each load call to the debug log before fetchUser is called.
        DebugLog.log("loadUser()");
        UserApiClient.Companion.getInstance().fetchUser(user, forced);
    }

    public final void updateUser(List<UserField> fields) {
        UserApiClient.Companion.getInstance().updateUser(updatedUser, fields);
    }
}
