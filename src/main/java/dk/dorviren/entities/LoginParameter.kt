/*
 * Holds login credentials, which Gson writes under the keys username and password.
 */
package dk.dorviren.entities

import com.google.gson.annotations.SerializedName

data class LoginParameter(
        @SerializedName("username") val userName: String,
        @SerializedName("password") val passWord: String
)
