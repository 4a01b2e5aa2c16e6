package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.model.Resource;
import dk.dorviren.entities.DeviceTokenObj;
import dk.dorviren.entities.config.Configuration;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import app.repository.UserApiClient;
import app.repository.MemberRepository;

public final class ConfigurationViewModel extends ViewModel {

    private final MutableLiveData<Resource<Configuration>> configuration;
    private final MutableLiveData<Resource<Boolean>> deviceTokenResult;

    public ConfigurationViewModel() {
        this.configuration = new MutableLiveData();
        this.deviceTokenResult = new SingleEventLiveData();
    }

    // Uses false for forceRefresh when bit 0 of mask is set.
    public static void loadConfiguration(ConfigurationViewModel configurationViewModel, boolean forceRefresh, int mask, Object marker) {
        // Only bit 0 is tested and marker is never read. For example, mask 1 or 3 gives false, and
        // mask 2 keeps the caller's value.
        if ((mask & 1) != 0) {
            forceRefresh = false;
        }
        configurationViewModel.loadConfiguration(forceRefresh);
    }

    public final MutableLiveData<Resource<Configuration>> getConfiguration() {
        return this.configuration;
    }

    public final void loadConfiguration(boolean forceRefresh) {
        // Unless forced, a stored configuration is published as success and no fetch runs.
        if (!forceRefresh) {
            Configuration configuration = AppPreferences.Companion.getInstance().getConfiguration();
            if (configuration != null) {
                this.configuration.m(Resource.Companion.success(configuration));
                return;
            }
        }
        // This is reached when forced or when nothing is stored, and forceRefresh is passed
        // through unchanged.
        MemberRepository.getInstance().fetchConfiguration(configuration, forceRefresh);
    }

    public final void registerDeviceToken(DeviceTokenObj body) {
        UserApiClient.Companion.getInstance().registerDeviceToken(deviceTokenResult, body);
    }
}
