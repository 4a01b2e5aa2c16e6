/*
 * Carries a single read/unread flag, which Gson maps as "is_read" and which is parceled as one
 * int.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageRead (
        @SerializedName("is_read")
        var isRead: Boolean = true
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0, and any nonzero value is read back as true.
        dest.writeInt(if (isRead) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageRead> = object : Parcelable.Creator<MessageRead> {
            override fun createFromParcel(source: Parcel): MessageRead {
                return MessageRead(
                        isRead = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MessageRead?> {
                return arrayOfNulls(size)
            }
        }
    }
}
