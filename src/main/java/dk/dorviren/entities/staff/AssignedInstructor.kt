/*
 * Holds one instructor assignment, filled by Gson from snake_case JSON keys, and makes it a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the five fields in the same
 * order. The nullable Boolean takes one or two ints, and the Calendar goes through Java
 * serialization.
 */
package dk.dorviren.entities.staff

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class AssignedInstructor(
    @SerializedName("person_id")
    val personId: String? = null,
    @SerializedName("instructor_name")
    val instructorName: String? = null,
    @SerializedName("available_for_substitution")
    val availableForSubstitution: Boolean? = null,
    @SerializedName("available_for_substitution_time")
    val availableForSubstitutionTime: Calendar? = null,
    @SerializedName("staff_usage_id")
    val staffUsageId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here is the parcel layout. createFromParcel reads string, string, flag,
     * optional value, Calendar, string in exactly this sequence, so adding or moving a field means
     * changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(personId)
        parcel.writeString(instructorName)
        // A present value is written as a 1 flag followed by the value; null as a single 0
        parcel.writeInt(
            if (availableForSubstitution != null) {
                parcel.writeInt(1)
                if (availableForSubstitution) 1 else 0
            } else {
                0
            }
        )
        parcel.writeSerializable(availableForSubstitutionTime)
        parcel.writeString(staffUsageId)
    }

    companion object CREATOR : Parcelable.Creator<AssignedInstructor> {
        override fun createFromParcel(parcel: Parcel): AssignedInstructor {
            // The Boolean argument reads a second int only when the first is nonzero, so true
            // round-trips as 1,1, false as 1,0 and null as a lone 0.
            return AssignedInstructor(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readSerializable() as Calendar?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AssignedInstructor?> {
            return arrayOfNulls(size)
        }
    }
}
