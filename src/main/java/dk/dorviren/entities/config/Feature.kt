/*
 * Describes one configured feature, parsed by Gson from snake_case JSON keys. Its type decides how
 * it is treated elsewhere, for example which Branding icon it gets. The optional fields apply only
 * to some types and stay null when absent. The nested enums supply the JSON names, a numeric value
 * and a menu flag for each type.
 */
package dk.dorviren.entities.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * type is nullable because Gson sets an enum field to null when the JSON string matches no
 * declared name.
 */
data class Feature(
  val type: Type?,
  val name: String,
  @SerializedName("search_parameters")
  val searchParameters: List<SearchParameters>? = null,
  @SerializedName("url")
  val url: String? = null,
  @SerializedName("url_icon")
  val urlIcon: String? = null,
  @SerializedName("person_id_preference")
  val personIdPreference: PersonIdPreference? = null,
  @SerializedName("address")
  val addressVisibility: Visibility? = null,
  @SerializedName("phone")
  val phoneVisibility: Visibility? = null,
  @SerializedName("email")
  val emailVisibility: Visibility? = null,
  @SerializedName("picture")
  val pictureVisibility: Visibility? = null,
  @SerializedName("subscriptions")
  val subscriptionsVisibility: Visibility? = null,
  @SerializedName("clipcards")
  val clipCardVisibility: Visibility? = null,
  @SerializedName("last_sessions")
  val lastSessionVisibility: Visibility? = null,
  @SerializedName("authentication_timeout")
  val timeout: Int? = null
) : Serializable {

  /**
   * An overload, not an override: equality is by type and name only, and == and hashing still use
   * every property.
   */
  fun equals(other: Feature): Boolean {
    return type == other.type && name == other.name
  }

  /**
   * Each value is read from the JSON keys address, phone, email, picture, subscriptions, clipcards
   * or last_sessions; a missing key leaves the field null rather than SHOW or HIDE.
   */
  enum class Visibility {
    SHOW, // Visibility value will enable the property visibility (ex. showing the person address)
    HIDE // Visibility value will disable the property visibility (ex. hiding the person address)
  }

  /**
   * Gson matches the SerializedName string, not value. The values skip 8, 12 to 14 and 16, so
   * value is not the ordinal.
   */
  enum class Type(val value: Int, val isMenuItem: Boolean = false) {
    @SerializedName("dashboard")
    DASHBOARD(1, true),
    @SerializedName("booking")
    BOOKING(2, true),
    @SerializedName("clubs")
    CLUBS(3, true),
    @SerializedName("settings")
    SETTINGS(4, true),
    @SerializedName("membership")
    MEMBERSHIP(5, true),
    @SerializedName("custom")
    CUSTOM(6, true),
    @SerializedName("app_switcher_member")
    APP_SWITCHER_MEMBER(7, true),
    @SerializedName("available_bookings")
    AVAILABLE_BOOKINGS(9, true),
    @SerializedName("find_member")
    FIND_MEMBER(10, true),
    @SerializedName("worklog")
    WORKLOG(11, true),
    @SerializedName("training")
    TRAINING(15, true),
    @SerializedName("vending_machines")
    VENDING_MACHINES(17, true),
    /**
     * Entries from here on use the default isMenuItem of false; all earlier entries pass true.
     */
    @SerializedName("member_search_options")
    MEMBER_SEARCH_OPTIONS(18),
    @SerializedName("person_id_preference")
    PERSON_ID_PREFERENCE(19),
    @SerializedName("member_info_visibility")
    MEMBER_INFO_VISIBILITY(20),
    @SerializedName("authentication_timeout")
    AUTH_TIMEOUT(21)
  }
}
