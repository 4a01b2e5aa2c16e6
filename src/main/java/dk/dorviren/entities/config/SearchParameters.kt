/*
 * Describes one search filter read from JSON by Gson. It holds a type string, which the
 * companion's TYPE_ constants list; a name; named TimeStamp intervals; and whether only one choice
 * may be picked. writeToParcel and Creator.createFromParcel must keep the same order: type, name,
 * a presence flag with the interval count and key/TimeStamp pairs, then singleChoice as an int.
 */
package dk.dorviren.entities.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchParameters(
    @SerializedName(value = "type")
    val type: String? = null,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "intervals")
    val intervals: Map<String, TimeStamp>? = null,
    @SerializedName(value = "single_choice")
    val singleChoice: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
        const val TYPE_COLOR = "color"
        const val TYPE_DAY = "weekdays"
        const val TYPE_TIME = "time_of_day"
        const val TYPE_DURATION = "duration"
        const val TYPE_DATES = "dates"
        const val TYPE_CENTER = "center"
        const val TYPE_ACTIVITIES = "activities"
        const val TYPE_INSTRUCTOR = "instructor_name"
        const val TYPE_STAFF_ACTIVITIES = "staff_activities"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
        // Presence flag, then size and key/value pairs
        if (intervals != null) {
            dest.writeInt(1)
            dest.writeInt(intervals.size)
            for ((key, value) in intervals) {
                dest.writeString(key)
                value.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // The Boolean goes out as 1 or 0, and on reading any non-zero value counts as true.
        dest.writeInt(if (singleChoice) 1 else 0)
    }

    class Creator : Parcelable.Creator<SearchParameters> {
        override fun createFromParcel(parcel: Parcel): SearchParameters {
            val type = parcel.readString()
            val name = parcel.readString()
            val intervals = if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                // LinkedHashMap keeps the keys in the order they were written, and the keys cannot
                // repeat because they came from a Map.
                val map = LinkedHashMap<String, TimeStamp>(count)
                while (count != 0) {
                    // Keys are written from a Map<String, TimeStamp>, so none is null in a parcel
                    // made by writeToParcel and the !! holds.
                    map[parcel.readString()!!] = TimeStamp.CREATOR.createFromParcel(parcel)
                    count--
                }
                map
            } else {
                null
            }
            val singleChoice = parcel.readInt() != 0
            return SearchParameters(type, name, intervals, singleChoice)
        }

        override fun newArray(size: Int): Array<SearchParameters?> = arrayOfNulls(size)
    }
}
