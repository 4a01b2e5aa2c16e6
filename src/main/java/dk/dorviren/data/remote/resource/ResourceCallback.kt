package dk.dorviren.data.remote.resource

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import dk.dorviren.entities.ServerError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts the outcome of a call to the LiveData: success with the body, or error with the
 * ServerError read from the error body (null when it has none).
 */
class ResourceCallback<T>(private val liveData: MutableLiveData<Resource<T>>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            liveData.postValue(Resource.success(response.body()))
        } else {
            val serverError = response.errorBody()?.string()?.let { Gson().fromJson(it, ServerError::class.java) }
            liveData.postValue(Resource.error(serverError?.message ?: response.message(), null, serverError))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        liveData.postValue(Resource.error(t.message))
    }
}
