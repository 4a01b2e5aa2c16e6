/*
 * Holds Gson-parsed colour and image maps and picks a feature's icon by mapping its type to a
 * fixed image key. A missing map or key yields null.
 */
package dk.dorviren.entities.config

import com.google.gson.annotations.SerializedName

data class Branding(
  @SerializedName("colors")
  val colors: Map<String, String>? = null,
  @SerializedName("images")
  val images: Map<String, String>? = null
) {
  /**
   * Each helper reads one fixed key and is null when images is null or lacks it.
   */
  private fun iconBookings(): String? = images?.get("iconBookings")
  private fun iconClubs(): String? = images?.get("iconClubs")
  private fun iconDashboard(): String? = images?.get("iconDashboard")
  private fun iconGraph(): String? = images?.get("iconGraph")
  private fun iconQr(): String? = images?.get("iconQr")
  private fun iconSettings(): String? = images?.get("iconSettings")
  private fun iconVending(): String? = images?.get("iconVending")

  // Only the number of entries is compared, not their contents
  fun equals(other: Branding): Boolean {
    // This overload only runs on explicit calls with a Branding; == still uses the data class's
    // generated equals.
    return colors?.size == other.colors?.size
        && images?.size == other.images?.size
  }

  fun featureIcon(feature: Feature): String? {
    // For example, MEMBERSHIP reads "iconQr"; CUSTOM, the other unlisted types and a null type
    // fall to else and return null.
    return when (feature.type) {
      Feature.Type.BOOKING -> iconBookings()
      Feature.Type.CLUBS -> iconClubs()
      Feature.Type.SETTINGS -> iconSettings()
      Feature.Type.MEMBERSHIP -> iconQr()
      Feature.Type.VENDING_MACHINES -> iconVending()
      Feature.Type.TRAINING -> iconGraph()
      Feature.Type.DASHBOARD -> iconDashboard()
      else -> null
    }
  }
}
