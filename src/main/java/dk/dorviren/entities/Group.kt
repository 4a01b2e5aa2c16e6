/*
 * Holds a group's id and name, which Gson maps from JSON, and lets a group be passed between
 * Android components through a Parcel.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Group(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("name")
        var name: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            // Reads id and then name, the order writeToParcel writes them; changing one order
            // without the other would swap the data between fields.
            return Group(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

}
