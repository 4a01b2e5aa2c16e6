/*
 * Holds the start and end dates of a freeze period and parcels them as two serialized Date values,
 * start first.
 */
package dk.dorviren.entities.subscription

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class FreezePeriod (
        val start_date: Date,
        val end_date: Date
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(start_date)
        dest.writeSerializable(end_date)
    }

    @Suppress("unused", "warnings")
    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<FreezePeriod> = object : Parcelable.Creator<FreezePeriod> {
            override fun createFromParcel(source: Parcel): FreezePeriod {
                // Reads start then end, matching the write order. Both casts are to non-null Date,
                // and the constructor takes only non-null dates, so a parcel written by
                // writeToParcel holds two dates.
                return FreezePeriod(
                        source.readSerializable() as Date,
                        source.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<FreezePeriod?> {
                return arrayOfNulls(size)
            }

        }
    }

}
