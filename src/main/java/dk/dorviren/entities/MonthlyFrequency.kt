/*
 * Describes a monthly repeat, with an interval and a choice of indexing by day of month or by day
 * of week. Both enums are parceled by their constant names and rebuilt with valueOf. As a result,
 * renaming a constant breaks any parcel written before the rename.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MonthlyFrequency(
        override val type: BookingFrequency.Type = BookingFrequency.Type.MONTHLY,
        override val interval: Int,
        val indexBy: IndexBy
) : BookingFrequency(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // type defaults to MONTHLY but is not fixed, so the stored name is whatever value was
        // passed in.
        dest.writeString(type.name)
        dest.writeInt(interval)
        dest.writeString(indexBy.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyFrequency> = object : Parcelable.Creator<MonthlyFrequency> {
            override fun createFromParcel(source: Parcel): MonthlyFrequency {
                return MonthlyFrequency(
                        type = Type.valueOf(source.readString()!!),
                        interval = source.readInt(),
                        indexBy = IndexBy.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<MonthlyFrequency?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class IndexBy {
        /**
         * Gson reads and writes the JSON value "DAYOFMONTH" for this constant, not its Kotlin
         * name.
         */
        @SerializedName("DAYOFMONTH")
        DAY_OF_MONTH,
        @SerializedName("DAYOFWEEK")
        DAY_OF_WEEK
    }
}
