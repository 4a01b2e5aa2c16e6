/*
 * Records one use of a clip card: id, optional name and description, date, show-up flag and
 * optional center. It is written inside ClipCard's parcel, so reading it must consume exactly the
 * values writeToParcel wrote, in the same order.
 */
package dk.dorviren.entities.subscription

import android.os.Parcel
import android.os.Parcelable

import dk.dorviren.entities.Center

import java.util.Date

data class ClipCardUsage(
        val id: String,
        val name: String?,
        val description: String?,
        val date: Date,
        val show_up: Boolean,
        val center: Center?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(description)
        writeSerializable(date)
        writeInt(if (show_up) 1 else 0)
        // A presence int comes before the center so the reader knows whether Center.CREATOR has
        // data to read; null writes only 0.
        if (center != null) {
            writeInt(1)
            center.writeToParcel(dest, 0)
        } else writeInt(0)
    }

    @Suppress("DEPRECATION", "unused", "warnings")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipCardUsage> = object : Parcelable.Creator<ClipCardUsage> {
            // Reads fields in write order. id and date are non-null on write, so the !! and the
            // non-null Date cast hold for parcels made by writeToParcel.
            override fun createFromParcel(source: Parcel): ClipCardUsage = ClipCardUsage(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readSerializable() as Date,
                    source.readInt() != 0,
                    if (source.readInt() != 0) Center.CREATOR.createFromParcel(source) else null
            )

            override fun newArray(size: Int): Array<ClipCardUsage?> = arrayOfNulls(size)
        }
    }
}
