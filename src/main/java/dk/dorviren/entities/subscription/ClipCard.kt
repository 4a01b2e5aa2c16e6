/*
 * Describes a clip card with its initial and remaining counts, validity dates, finished flag and
 * optional list of usages, read from JSON by Gson and moved between Android components as a
 * Parcel. writeToParcel and CREATOR must keep the same field order, since a Parcel holds no field
 * names.
 */
package dk.dorviren.entities.subscription

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ClipCard(
        @SerializedName("name") val name: String? = null,
        @SerializedName("initial") val initial: Int = 0,
        @SerializedName("remaining") val remaining: Int = 0,
        @SerializedName("valid_from") private val validFrom: Date? = null,
        @SerializedName("valid_to") val validTo: Date? = null,
        @SerializedName("is_finished") val isFinished: Boolean = false,
        @SerializedName("usages") val usages: List<ClipCardUsage>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(initial)
        writeInt(remaining)
        writeSerializable(validFrom)
        writeSerializable(validTo)
        // The flag travels as 1 or 0, and the reader treats any nonzero int as true.
        writeInt((if (isFinished) 1 else 0))
        // A leading 1 or 0 keeps null apart from an empty list. Two usages write 1, 2 and then
        // each usage in turn. An empty list writes 1, 0, and null writes only 0.
        if (usages != null) {
            writeInt(1)
            writeInt(usages.size)
            usages.forEach({ it.writeToParcel(dest, 0) })
        } else {
            writeInt(0)
        }
    }


    @Suppress("unused", "warnings")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipCard> = object : Parcelable.Creator<ClipCard> {
            override fun createFromParcel(source: Parcel): ClipCard {
                return ClipCard(
                        source.readString(),
                        source.readInt(),
                        source.readInt(),
                        source.readSerializable() as Date?,
                        source.readSerializable() as Date?,
                        (source.readInt() != 0),
                        when (source.readInt()) {
                            0 -> null
                            else -> {
                                val size = source.readInt()
                                List(size, { ClipCardUsage.CREATOR.createFromParcel(source) })
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<ClipCard?> = arrayOfNulls(size)
        }
    }
}
