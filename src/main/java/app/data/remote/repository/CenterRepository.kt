/*
 * Fetches all centers, the centers of one country, and the available countries, each into a
 * LiveData of Resource that the caller owns and passes in. Every fetch runs the same three steps:
 * BaseRepository.checkCache may end it early, otherwise the LiveData is set to Loading and the
 * UserApi call is enqueued with a ResourceCallback on that same LiveData.
 */
package app.data.remote.repository

import androidx.lifecycle.MutableLiveData
import app.repository.BaseRepository
import dk.dorviren.data.remote.UserApi
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceCallback
import dk.dorviren.entities.AvailableCountry
import dk.dorviren.entities.Center

/**
 * Process-wide singleton for centers and countries. Each method sets Loading first, so it must be
 * called on the main thread.
 */
class CenterRepository : BaseRepository() {

    companion object {

        @Volatile
        private var instance: CenterRepository? = null

        fun getInstance(): CenterRepository {
            // The volatile read skips the lock once an instance exists; the second check inside
            // synchronized stops two threads that both saw null from each building one.
            return instance ?: synchronized(this) {
                instance ?: CenterRepository().also { instance = it }
            }
        }
    }

    private val api: UserApi get() = UserApi.UserApiHolder.INSTANCE.instance

    fun fetchCenters(liveData: MutableLiveData<Resource<List<Center>>>, refresh: Boolean) {
        if (checkCache(liveData, refresh))
            return
        liveData.value = Resource.loading()
        api.centers.enqueue(ResourceCallback(liveData))
    }

    /**
     * The centers of one country, by its code.
     */
    fun fetchMemberCenters(liveData: MutableLiveData<Resource<List<Center>>>, refresh: Boolean, countryCode: String) {
        if (checkCache(liveData, refresh))
            return
        liveData.value = Resource.loading()
        api.getCentersByCountry(countryCode).enqueue(ResourceCallback(liveData))
    }

    fun fetchCountries(liveData: MutableLiveData<Resource<List<AvailableCountry>>>, refresh: Boolean) {
        if (checkCache(liveData, refresh))
            return
        liveData.value = Resource.loading()
        api.countries.enqueue(ResourceCallback(liveData))
    }
}
