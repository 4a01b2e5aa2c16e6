/*
 * A time entry with an optional date, from/to strings and nested TimeStamp intervals, read by Gson
 * and passed through Parcels. Parcelling is recursive: writeToParcel writes each nested interval
 * in full, and Creator reads each one back by calling CREATOR again. The tree is therefore rebuilt
 * depth first, in the order it was written.
 */
package dk.dorviren.entities.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class TimeStamp(
    @SerializedName(value = "date")
    var date: Calendar? = null,
    @SerializedName(value = "to")
    var to: String? = null,
    @SerializedName(value = "from")
    var from: String? = null,
    @SerializedName(value = "intervals")
    var intervals: MutableList<TimeStamp> = arrayListOf(),
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    /**
     * Builds an entry with no date and no nested intervals.
     */
    constructor(
        to: String,
        from: String,
    ) : this(date = null, to, from, intervals = mutableListOf())


    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The Calendar goes out with writeSerializable, and Creator reads it back with
            // readSerializable and a cast to Calendar.
            writeSerializable(date)
            writeString(to)
            writeString(from)

            // The list is never null here, so no presence flag is written, and an empty list
            // writes only the count 0.
            writeInt(intervals.size)
            intervals.forEach { interval -> interval.writeToParcel(dest, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True when neither bound is set, whatever date or intervals the entry holds.
     */
    fun isSpecialCase() = to == null && from == null

    class Creator : Parcelable.Creator<TimeStamp> {
        override fun createFromParcel(parcel: Parcel): TimeStamp {
            val date = parcel.readSerializable() as Calendar?
            val to = parcel.readString()
            val from = parcel.readString()
            var count = parcel.readInt()
            val intervals = ArrayList<TimeStamp>(count)
            while (count != 0) {
                intervals.add(CREATOR.createFromParcel(parcel))
                count--
            }
            return TimeStamp(date, to, from, intervals)
        }

        override fun newArray(size: Int): Array<TimeStamp?> = arrayOfNulls(size)
    }
}
