/*
 * Describes a weekly booking frequency as a type, an interval and a list of weekdays. Android can
 * pass it through a Parcel, which stores the enum names as strings and puts a count in front of
 * the day list.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WeeklyFrequency(override val type: Type = Type.WEEKLY,
						   override val interval: Int,
						   val weekDays: List<Weekday>) : BookingFrequency(), Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(type.name)
		dest.writeInt(interval)
		// The count is written first so that the reader knows how many day names follow.
		dest.writeInt(weekDays.size)
		weekDays.forEach {
			dest.writeString(it.name)
		}
	}

	companion object {
		@JvmField final val CREATOR = object : Parcelable.Creator<WeeklyFrequency> {
			override fun createFromParcel(source: Parcel): WeeklyFrequency {
				// valueOf throws IllegalArgumentException if the stored string does not match a
				// Type constant.
				val type = Type.valueOf(source.readString()!!)
				val interval = source.readInt()
				val list = mutableListOf<Weekday>()
				var size = source.readInt()
				// The loop runs once for each counted day, so with 3 written it reads 3 names, and
				// with 0 it reads none.
				while (size-- != 0) {
					list.add(Weekday.valueOf(source.readString()!!))
				}
				return WeeklyFrequency(type, interval, list)
			}

			override fun newArray(size: Int): Array<WeeklyFrequency?> {
				return arrayOfNulls(size)
			}
		}
	}

	enum class Weekday {
		/**
		 * Gson reads and writes each day as the same upper-case name as its constant.
		 */
		@SerializedName("MONDAY")
		MONDAY,
		@SerializedName("TUESDAY")
		TUESDAY,
		@SerializedName("WEDNESDAY")
		WEDNESDAY,
		@SerializedName("THURSDAY")
		THURSDAY,
		@SerializedName("FRIDAY")
		FRIDAY,
		@SerializedName("SATURDAY")
		SATURDAY,
		@SerializedName("SUNDAY")
		SUNDAY
	}
}
