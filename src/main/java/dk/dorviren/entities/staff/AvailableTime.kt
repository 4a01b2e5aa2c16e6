/*
 * Describes a time slot with its availability, center and the staff or class booking in it, read
 * from JSON by Gson and passed between components as a Parcelable. The raw type string stays
 * private and becomes the Type enum on each read, while activityClass picks whichever booking is
 * set. Parceling writes the constructor fields in order, with an int flag before the optional
 * center.
 */
package dk.dorviren.entities.staff

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dk.dorviren.entities.ActivityClass
import dk.dorviren.entities.Center
import java.util.Date

data class AvailableTime(
    @SerializedName("from")
    val from: Date? = null,
    @SerializedName("to")
    val to: Date? = null,
    @SerializedName("available")
    val available: Boolean = false,
    @SerializedName("center")
    val center: Center? = null,
    @SerializedName("type")
    private val _type: String? = null,
    @SerializedName("staff_booking")
    val staff_booking: ActivityClass? = null,
    @SerializedName("class_booking")
    val class_booking: ActivityClass? = null
) : Parcelable {
    enum class Type {
        STAFFBOOKING,
        CLASS,
        COURSE_PROGRAM,
        UNKNOWN
    }

    /**
     * This is recomputed on every access by uppercasing the raw string and matching it to a
     * constant name, so "class" gives CLASS and "course_program" gives COURSE_PROGRAM. A null
     * string becomes "", which throws like any unmatched value and falls back to UNKNOWN.
     */
    val type: Type
        get() {
            return try {
                Type.valueOf(_type?.uppercase() ?: "")
            } catch (e: IllegalArgumentException) {
                Type.UNKNOWN
            }
        }

    /**
     * This is set once at construction and prefers staff_booking when both are set. As a body
     * property it is left out of the data class equals and copy and of the parcel, and it is
     * rebuilt from the two bookings after unparceling.
     */
    val activityClass: ActivityClass? = staff_booking ?: class_booking

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(from)
        parcel.writeSerializable(to)
        parcel.writeInt(if (available) 1 else 0)
        // The center is written by its own writeToParcel after a 1 flag, so the reader must check
        // the flag before calling Center.CREATOR.
        if (center != null) {
            parcel.writeInt(1)
            center.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(_type)
        parcel.writeParcelable(staff_booking, flags)
        parcel.writeParcelable(class_booking, flags)
    }

    companion object CREATOR : Parcelable.Creator<AvailableTime> {
        override fun createFromParcel(parcel: Parcel): AvailableTime {
            return AvailableTime(
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) Center.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readParcelable(AvailableTime::class.java.classLoader),
                parcel.readParcelable(AvailableTime::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AvailableTime?> {
            return arrayOfNulls(size)
        }
    }
}
