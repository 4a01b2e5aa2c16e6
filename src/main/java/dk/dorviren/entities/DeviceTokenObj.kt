/*
 * Carries a device's registration ID for Gson serialization; Gson also writes the private platform
 * and environment fields, which default to FIREBASE and prod.
 */
package dk.dorviren.entities

import com.google.gson.annotations.SerializedName

data class DeviceTokenObj(@SerializedName("device_token") val registrationId: String,
                          @SerializedName("platform") private val platform: String = "FIREBASE",
                          @SerializedName("environment") private val environment: String = "prod")
