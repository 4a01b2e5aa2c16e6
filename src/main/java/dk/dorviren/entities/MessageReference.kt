/*
 * Describes what a message points to: a type, an optional id and an optional display name. Its
 * parcel methods also run nested inside Message's parcel.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageReference (
        @SerializedName("type")
        private var type: String = "",
        @SerializedName("id")
        var id: String?,
        @SerializedName("display_name")
        var displayName: String? = null
) : Parcelable {
    /**
     * These three writes must stay in the same order as the three reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
        dest.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageReference> = object : Parcelable.Creator<MessageReference> {
            override fun createFromParcel(source: Parcel): MessageReference {
                return MessageReference(
                        type = source.readString()!!,
                        id = source.readString(),
                        displayName = source.readString()
                )
            }

            override fun newArray(size: Int): Array<MessageReference?> {
                return arrayOfNulls(size)
            }
        }
    }
}
