/*
 * Three states a remote resource result can carry: success, error or loading.
 */
package dk.dorviren.data.remote.resource

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
