/*
 * Holds a version string and a test flag, and getVersionNumber parses the third dot-separated
 * part, so "1.4.27" gives 27.
 */
package dk.dorviren.entities.config

data class SystemConfiguration(
    val version: String,
    val testSystem: Boolean,
) {
    fun getVersionNumber() = version.split(".")[2].toInt()

}
