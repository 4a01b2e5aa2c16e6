/*
 * Holds a participant's identity and a new-to-group flag, parcels its five fields in declaration
 * order, and derives a display name from them.
 */
package dk.dorviren.entities.staff

import android.os.Parcel
import android.os.Parcelable

data class Participant(
    val id: String,
    val externalId: String?,
    val first_name: String,
    val last_name: String,
    val new_in_activity_group: Boolean,
) : Parcelable {
    /**
     * Joins the names with one space and no trimming, so "Jo" and "" give "Jo " with a trailing
     * space.
     */
    val fullName: String
        get() = "$first_name $last_name"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(externalId)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeInt(if (new_in_activity_group) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Participant> {
        /**
         * The non-null assertions mirror the writer, which stores id and both names as non-null
         * strings. A null read in any of those three places throws a NullPointerException during
         * unparceling.
         */
        override fun createFromParcel(parcel: Parcel): Participant {
            return Participant(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }
}
