/*
 * Declares a user's profile as abstract read-only properties that subclasses supply. Only id and
 * is_staff are non-null; every other field, home_center included, may be null.
 */
package dk.dorviren.entities

abstract class BaseUser {
    abstract val address: String?

    abstract val city: String?

    abstract val country_code: String?

    abstract val county: String?

    abstract val email: String?

    abstract val first_name: String?

    abstract val home_center: Center?

    abstract val id: String

    abstract val last_name: String?

    abstract val phone_number_home: String?

    abstract val phone_number_home_formatted: String?

    abstract val phone_number_mobile: String?

    abstract val phone_number_mobile_formatted: String?

    abstract val zip_code: String?

    abstract val is_staff: Boolean
}
