/*
 * Holds one named field with its title, value, mandatory flag and editable flag, and lets it pass
 * through an Android Parcel by writing and reading its five members in one fixed order.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserField(
		@SerializedName("name") var key: String?,
		var title: String?,
		var value: String? = null,
		@SerializedName("mandatory") var isMandatory: Boolean = false,
		var isEditable: Boolean = false
) : Parcelable {

	/**
	 * Builds a field with no key and both flags false.
	 */
	constructor(title: String, value: String?) : this(null, title, value)

	constructor(key: String, title: String, value: String?) : this(key, title, value, false, false)

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order is key, title, value, then each flag as 1 or 0, and must stay in step with
	 * createFromParcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(key)
		dest.writeString(title)
		dest.writeString(value)
		dest.writeInt(if (isMandatory) 1 else 0)
		dest.writeInt(if (isEditable) 1 else 0)
	}

	companion object {
		@JvmField final val CREATOR = object : Parcelable.Creator<UserField> {
			override fun createFromParcel(source: Parcel): UserField {
				// Reads the five values back in the order they were written; any non-zero int
				// becomes true.
				return UserField(
						source.readString(),
						source.readString(),
						source.readString(),
						source.readInt() != 0,
						source.readInt() != 0
				)
			}

			override fun newArray(size: Int): Array<UserField?> {
				return arrayOfNulls(size)
			}
		}
	}
}
