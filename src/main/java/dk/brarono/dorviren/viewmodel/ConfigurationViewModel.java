package dk.brarono.dorviren.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.u;

import app.repository.MemberRepository;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.config.Configuration;

/**
 * As an AndroidViewModel it needs the Application in its constructor. Every fetch writes into
 * configurationResource.
 */
public final class ConfigurationViewModel extends AndroidViewModel {
    private final u<Resource<Configuration>> configurationResource = new u<>();

    public ConfigurationViewModel(Application application) {
        super(application);
    }

    public final void fetchConfiguration(boolean refresh) {
        MemberRepository.Companion.getInstance().fetchConfiguration(this.configurationResource, refresh);
    }

    public final u<Resource<Configuration>> getConfigurationResource() {
        return this.configurationResource;
    }
}
