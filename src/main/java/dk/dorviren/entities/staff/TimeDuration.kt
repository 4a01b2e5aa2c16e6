/*
 * Carries a start moment and a length in minutes, and lets Android pass them between components as
 * a Parcel that stores the start time first and the minute count second.
 */
package dk.dorviren.entities.staff

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.ZonedDateTime

data class TimeDuration(var startTime: ZonedDateTime,
                        var durationInMinutes: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // startTime is stored with Java serialization and read back with a cast to ZonedDateTime.
        dest.writeSerializable(startTime)
        dest.writeInt(durationInMinutes)
    }

    @Suppress("unused", "warnings")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeDuration> = object : Parcelable.Creator<TimeDuration> {
            // Kotlin evaluates arguments left to right, so the serialized time is read before the
            // int, matching the order writeToParcel used.
            override fun createFromParcel(source: Parcel) = TimeDuration(source.readSerializable() as ZonedDateTime, source.readInt())

            override fun newArray(size: Int): Array<TimeDuration?> = arrayOfNulls(size)
        }
    }
}
