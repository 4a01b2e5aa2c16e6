/*
 * A Gson-mapped holder for one usage string, which defaults to WEB_SSO.
 */
package dk.dorviren.entities

import com.google.gson.annotations.SerializedName

data class MyTokensParameter(
    @SerializedName("usage")
    val usage: String = "WEB_SSO"
)
