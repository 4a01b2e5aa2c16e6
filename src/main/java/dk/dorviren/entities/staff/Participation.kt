/*
 * Links a participant to an activity with a booking state, attendance, a number and an optional
 * seat, and parcels it for passing between components. State travels as its constant name. The
 * optional seat and participant each get an int flag and are then written by their own
 * writeToParcel, so CREATOR must read flags and nested data in the same order. The State constants
 * carry Gson names for JSON mapping.
 */
package dk.dorviren.entities.staff

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dk.dorviren.entities.Seat
import kotlinx.parcelize.parcelableCreator

data class Participation(
    val participation_id: String,
    val state: State,
    val showed_up: Boolean,
    val participation_number: Int,
    val seat: Seat?,
    val participant: Participant?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(participation_id)
        // Because the name is written, createFromParcel rebuilds the constant with valueOf, and
        // renaming a constant breaks reading parcels written under the old name.
        parcel.writeString(state.name)
        parcel.writeInt(if (showed_up) 1 else 0)
        parcel.writeInt(participation_number)
        if (seat != null) {
            parcel.writeInt(1)
            seat.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0) // Nullable
        }
        if (participant != null) {
            parcel.writeInt(1)
            participant.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Participation> {
        /**
         * Seat is rebuilt through the kotlinx.parcelize creator, while Participant uses its own
         * CREATOR. Each is read only after its flag proves it was written.
         */
        override fun createFromParcel(parcel: Parcel): Participation {
            return Participation(
                parcel.readString()!!,
                State.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcelableCreator<Seat>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Participant.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Participation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each JSON name equals the constant name, so Gson maps only these exact uppercase strings
     * onto the constants.
     */
    enum class State {
        @SerializedName("BOOKED")
        BOOKED,

        @SerializedName("CANCELLED")
        CANCELLED,

        @SerializedName("PARTICIPATION")
        PARTICIPATION,

        @SerializedName("REVIEW")
        REVIEW,

        @SerializedName("TENTATIVE")
        TENTATIVE
    }
}
