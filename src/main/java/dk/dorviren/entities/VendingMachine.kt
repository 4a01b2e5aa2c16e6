/*
 * Holds a vending machine's id, optional name and center, and passes them through an Android
 * Parcel as three strings in a fixed order.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VendingMachine(
		@SerializedName("id") val id: String,
		@SerializedName("name") val name: String? = null,
		@SerializedName("center") val center: String
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)
		dest.writeString(center)
	}

	companion object {
		@JvmField final val CREATOR = object : Parcelable.Creator<VendingMachine> {
			// The reads follow the write order id, name, center; the not-null assertions throw if
			// id or center comes back null, while name may stay null.
			override fun createFromParcel(source: Parcel) = VendingMachine(source.readString()!!,
					source.readString(), source.readString()!!)

			override fun newArray(size: Int) = arrayOfNulls<VendingMachine>(size)
		}
	}
}
