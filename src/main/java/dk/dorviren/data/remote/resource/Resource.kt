/*
 * Wraps a request's status with its data, message and server error; the factories fill in the
 * status and leave the unused parts null.
 */
package dk.dorviren.data.remote.resource

import dk.dorviren.entities.ServerError

/**
 * The state of one request: its status, and the data or the error it brought.
 */
data class Resource<out T>(
    val status: ResourceStatus,
    val data: T?,
    val message: String?,
    val error: ServerError? = null
) {

    val isSuccess: Boolean get() = status == ResourceStatus.SUCCESS

    fun data(): T? = data

    fun error(): ServerError? = error

    companion object {

        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null)

        @JvmOverloads
        fun <T> error(message: String? = null, data: T? = null, error: ServerError? = null): Resource<T> =
            Resource(ResourceStatus.ERROR, data, message ?: error?.message, error)

        fun <T> loading(): Resource<T> = Resource(ResourceStatus.LOADING, null, null)
    }
}
