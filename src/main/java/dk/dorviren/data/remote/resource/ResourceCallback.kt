package dk.dorviren.data.remote.resource

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import dk.dorviren.entities.ServerError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.net.UnknownHostException

/**
 * Posts the outcome of a call to the LiveData: success with the body, or error with the
 * ServerError read from the error body (null when it has none). A call that can't reach the server
 * gets the error code that the screens read for it: "-1003" when the host can't be found, "-1009"
 * for any other failed connection.
 */
class ResourceCallback<T>(private val liveData: MutableLiveData<Resource<T>>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            liveData.postValue(Resource.success(response.body()))
        } else {
            val serverError = try {
                response.errorBody()?.string()?.let { Gson().fromJson(it, ServerError::class.java) }
            } catch (e: JsonParseException) {
                null
            }
            liveData.postValue(Resource.error(serverError?.message ?: response.message(), null, serverError))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        val code = if (t is UnknownHostException) "-1003" else if (t is IOException) "-1009" else null
        val error = code?.let { Gson().fromJson("{\"error_code\": \"$it\"}", ServerError::class.java) }
        liveData.postValue(Resource.error(t.message, null, error))
    }
}
