/*
 * Holds a user record whose id, name, address, phone, email, home center and is_staff members
 * override those of BaseUser, and adds a list of UserField entries named as editable.
 */
package dk.dorviren.entities

/**
 * Only id and is_staff are non-null; every other overridden member may be null, and the field list
 * is non-null but may be empty.
 */
data class StaffDetails(
		override val id: String,
		override val first_name: String?,
		override val last_name: String?,
		override val address: String?,
		override val zip_code: String?,
		override val city: String?,
		override val county: String?,
		override val country_code: String?,
		override val phone_number_mobile_formatted: String?,
		override val phone_number_home_formatted: String?,
		override val phone_number_home: String?,
		override val phone_number_mobile: String?,
		override val email: String?,
		override val home_center: Center?,
		override val is_staff: Boolean,
		val editable_user_fields: List<UserField>
) : BaseUser()
