/*
 * Holds an activity as mapped by Gson and makes it Parcelable so it can pass between Android
 * components. writeToParcel and the Parcel constructor must stay in lockstep. Each nullable field
 * is written as a 1/0 presence flag, followed by its value only when the flag is 1. Booleans
 * travel as 1/0 ints. Fields without @SerializedName use their property names as JSON keys.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dk.dorviren.misc.constants.BookingType

data class Activity(

    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("color")
    var color: Color? = null,
    @SerializedName("group")
    var group: Group? = null,
    @SerializedName("allowed_duration")
    var allowedDuration: ActivityAllowedDuration? = null,

    val headcount_manual_adjustment: Boolean = false,
    @SerializedName("maximum_participants")
    val classCapacity: Int? = null,
    @SerializedName("maximum_waiting_list_participants")
    var waitingListCapacity: Int? = null,
    val allow_recurring_booking: Boolean = false,
    val allow_recurring_participation: Boolean = false,
    @SerializedName("seat_booking_mandatory")
    var seatBookingMandatory: Boolean? = null
) : Parcelable {


    /**
     * Reads values in exactly the order writeToParcel writes them. For example, classCapacity 12
     * is written as 1 then 12, while null is written as 0 alone, so the second read is skipped.
     * Any new field must sit at the same position on both sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Color.CREATOR.createFromParcel(parcel) as Color else null,
        if (parcel.readInt() != 0) Group.CREATOR.createFromParcel(parcel) as Group else null,
        if (parcel.readInt() != 0) ActivityAllowedDuration.CREATOR.createFromParcel(parcel) as ActivityAllowedDuration else null,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt()  else  null,
        if (parcel.readInt() != 0) parcel.readInt() else   null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )


    /**
     * Passes the raw type string, possibly null, to BookingType.fromValue.
     */
    fun getBookingType() = BookingType.fromValue(this.type)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(description)
        if(color != null) {
            parcel.writeInt(1)
            // Flags 0 are passed to the nested writers.
            color!!.writeToParcel(parcel, 0)
        }else {
            parcel.writeInt(0)
        }
        if(group != null) {
            parcel.writeInt(1)
            group!!.writeToParcel(parcel, 0)
        }else {
            parcel.writeInt(0)
        }
        if(allowedDuration != null) {
            parcel.writeInt(1)
            allowedDuration!!.writeToParcel(parcel, 0)
        }else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (headcount_manual_adjustment) 1 else 0)

        if(classCapacity != null) {
            parcel.writeInt(1)
            // classCapacity is a val, so it smart-casts here, while the var fields below need !!.
            parcel.writeInt(classCapacity)
        }else {
            parcel.writeInt(0)
        }

        if(waitingListCapacity != null) {
            parcel.writeInt(1)
            parcel.writeInt(waitingListCapacity!!)
        }else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (allow_recurring_booking) 1 else 0)
        parcel.writeInt(if (allow_recurring_participation) 1 else 0)


        if(seatBookingMandatory != null) {
            parcel.writeInt(1)

            // Stored as an int because the boolean has no nullable slot of its own; the preceding
            // flag carries the null case.
            parcel.writeInt( if(seatBookingMandatory!!) 1 else 0 )
        }else {
            parcel.writeInt(0)
        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Kotlin emits the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<Activity> {
        override fun createFromParcel(parcel: Parcel): Activity {
            return Activity(parcel)
        }

        /**
         * Gives the framework a typed array for unmarshalling Activity lists and arrays.
         */
        override fun newArray(size: Int): Array<Activity?> {
            return arrayOfNulls(size)
        }
    }
}
