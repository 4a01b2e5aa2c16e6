/*
 * Serves the app configuration through two holders. configurationResource is filled only by the
 * repository. configuration is filled from the configuration saved in AppPreferences when one
 * exists and no refresh is forced, and otherwise from the repository. Device token registration
 * goes through UserApiClient, and its result is written into deviceTokenResult.
 */
package dk.brarono.dorviren.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.MemberRepository;
import app.repository.UserApiClient;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.DeviceTokenObj;
import dk.dorviren.entities.config.Configuration;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.SingleEventLiveData;

public final class ConfigurationViewModel extends AndroidViewModel {
    private final MutableLiveData<Resource<Configuration>> configurationResource = new MutableLiveData<>();

    private final MutableLiveData<Resource<Configuration>> configuration;
    private final MutableLiveData<Resource<Boolean>> deviceTokenResult;

    public ConfigurationViewModel(Application application) {
        super(application);
        this.configuration = new MutableLiveData();
        this.deviceTokenResult = new SingleEventLiveData();
    }

    /**
     * This path always asks the repository and never consults the saved configuration.
     */
    public final void fetchConfiguration(boolean refresh) {
        MemberRepository.Companion.getInstance().fetchConfiguration(this.configurationResource, refresh);
    }

    public final MutableLiveData<Resource<Configuration>> getConfigurationResource() {
        return this.configurationResource;
    }

    // Uses false for forceRefresh when bit 0 of mask is set.
    public static void loadConfiguration$default(ConfigurationViewModel configurationViewModel, boolean forceRefresh, int mask, Object marker) {
        if ((mask & 1) != 0) {
            forceRefresh = false;
        }
        configurationViewModel.loadConfiguration(forceRefresh);
    }

    public final MutableLiveData<Resource<Configuration>> getConfiguration() {
        return this.configuration;
    }

    /**
     * With forceRefresh false and a saved configuration, the value is set immediately as a success
     * and no request is made. Like any LiveData setValue, this call must run on the main thread.
     */
    public final void loadConfiguration(boolean forceRefresh) {
        if (!forceRefresh) {
            Configuration configuration = AppPreferences.Companion.getInstance().getConfiguration();
            if (configuration != null) {
                this.configuration.setValue(Resource.Companion.success(configuration));
                return;
            }
        }
        // The repository writes into the configuration holder on this path, so
        // configurationResource is not updated.
        MemberRepository.getInstance().fetchConfiguration(configuration, forceRefresh);
    }

    /**
     * body is passed through unchanged to the shared client, which receives deviceTokenResult to
     * deliver the outcome into.
     */
    public final void registerDeviceToken(DeviceTokenObj body) {
        UserApiClient.Companion.getInstance().registerDeviceToken(deviceTokenResult, body);
    }
}
