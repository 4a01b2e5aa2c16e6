package app.repository

import androidx.lifecycle.MutableLiveData
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceStatus

abstract class BaseRepository {

    /**
     * True when the LiveData already holds a successful result and no refresh is forced; the
     * caller then keeps that value and sends no request.
     */
    protected fun <T> checkCache(liveData: MutableLiveData<Resource<T>>, forceToRefresh: Boolean): Boolean {
        return !forceToRefresh && liveData.value?.status == ResourceStatus.SUCCESS
    }
}
