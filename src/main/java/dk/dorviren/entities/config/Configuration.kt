/*
 * Root of the Gson-parsed configuration, giving lookups over the features list. Both lookups take
 * the first match, so later features of the same type are ignored.
 */
package dk.dorviren.entities.config

import com.google.gson.annotations.SerializedName

data class Configuration(
  var features: List<Feature>,
  @SerializedName("forgot_password_url")
  val forgotPasswordUrl: String? = null,
  @SerializedName("term_and_conditions_url")
  val termAndConditionsUrl: String? = null,
  val systemConfiguration: SystemConfiguration? = null,
  val branding: Branding? = null
) {
  fun getFeature(type: Feature.Type) = features.firstOrNull {
    it.type == type
  }

  /**
   * Null when there is no BOOKING feature or it has no search parameters.
   */
  val searchParameters
    get() = features.firstOrNull {
      it.type == Feature.Type.BOOKING
    }?.searchParameters
}
