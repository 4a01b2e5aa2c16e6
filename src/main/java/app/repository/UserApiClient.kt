/*
 * Sends the user's profile, message and device-token requests, writing each outcome into a
 * LiveData of Resource the caller passes in. Only fetchUser and fetchMessages consult
 * BaseRepository.checkCache and can return without a request when the LiveData already holds
 * SUCCESS and no refresh is forced; every other method sets Loading and sends unconditionally.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import dk.dorviren.data.remote.UserApi
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceCallback
import dk.dorviren.entities.DeviceTokenObj
import dk.dorviren.entities.Message
import dk.dorviren.entities.MessageRead
import dk.dorviren.entities.SimpleUserField
import dk.dorviren.entities.User
import dk.dorviren.entities.UserField

/**
 * Process-wide singleton for the user's own calls (profile, messages, device token). Like
 * MemberRepository, each method sets Loading first, so it must be called on the main thread.
 */
class UserApiClient : BaseRepository() {

    companion object {

        @Volatile
        private var instance: UserApiClient? = null

        fun getInstance(): UserApiClient {
            // Double-checked locking: the volatile field is read without the lock first, then read
            // again under it, so concurrent first calls still create one instance.
            return instance ?: synchronized(this) {
                instance ?: UserApiClient().also { instance = it }
            }
        }
    }

    /**
     * A getter rather than a stored field, so each call reads whichever UserApi the holder has at
     * that moment.
     */
    private val api: UserApi get() = UserApi.UserApiHolder.INSTANCE.instance

    fun fetchUser(liveData: MutableLiveData<Resource<User>>, forced: Boolean) {
        if (checkCache(liveData, forced))
            return
        liveData.value = Resource.loading()
        api.user.enqueue(ResourceCallback(liveData))
    }

    fun updateUser(liveData: MutableLiveData<Resource<User>>, fields: List<UserField>) {
        liveData.value = Resource.loading()
        // Only key and value of each UserField reach the request, as SimpleUserField in list
        // order; an empty list still sends a request.
        api.updateUser(fields.map { SimpleUserField(it.key, it.value) }).enqueue(ResourceCallback(liveData))
    }

    fun fetchMessages(liveData: MutableLiveData<Resource<List<Message>>>, forceRefresh: Boolean) {
        if (checkCache(liveData, forceRefresh))
            return
        liveData.value = Resource.loading()
        api.messages.enqueue(ResourceCallback(liveData))
    }

    fun markMessageAsRead(liveData: MutableLiveData<Resource<Any>>, messageId: String) {
        liveData.value = Resource.loading()
        api.markMessageRead(messageId, MessageRead()).enqueue(ResourceCallback(liveData))
    }

    fun deleteMessage(liveData: MutableLiveData<Resource<Any>>, messageId: String) {
        liveData.value = Resource.loading()
        api.deleteMessage(messageId).enqueue(ResourceCallback(liveData))
    }

    fun registerDeviceToken(liveData: MutableLiveData<Resource<Boolean>>, body: DeviceTokenObj) {
        liveData.value = Resource.loading()
        api.registerDevice(body).enqueue(ResourceCallback(liveData))
    }

    /**
     * Sent on logout, so the server stops pushing to this device for the member.
     */
    fun sendDeviceToken(liveData: MutableLiveData<Resource<Boolean>>, body: DeviceTokenObj) {
        // Calls deregisterDevice, the counterpart of registerDevice above, with the same body
        // type.
        liveData.value = Resource.loading()
        api.deregisterDevice(body).enqueue(ResourceCallback(liveData))
    }
}
