/*
 * Holds a color parsed by Gson and carried as a Parcelable. writeToParcel and CREATOR handle id,
 * name and hex in that order.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Color(@SerializedName("id") var id: Int = 0,
                 @SerializedName("name") var name: String? = null,
                 @SerializedName("hex") var hex: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Color> = object : Parcelable.Creator<Color> {
            // hex is non-null, so the read is asserted with !!, which throws if a null string was
            // written.
            override fun createFromParcel(parcel: Parcel): Color = Color(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(hex)
    }
}
