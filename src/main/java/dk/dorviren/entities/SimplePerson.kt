/*
 * Describes a person by string id and names, with property names used directly as JSON keys.
 */
package dk.dorviren.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimplePerson(val id: String, val first_name: String, val last_name: String) : Parcelable
