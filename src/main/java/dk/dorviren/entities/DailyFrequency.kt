/*
 * A daily BookingFrequency that is carried as a Parcelable, written as the Type enum name followed
 * by the interval.
 */
package dk.dorviren.entities

import android.os.Parcel
import android.os.Parcelable

data class DailyFrequency(override val type: Type = Type.DAILY,
                          override val interval: Int) : BookingFrequency(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyFrequency> = object : Parcelable.Creator<DailyFrequency> {
            // The type is read back from the parcel rather than defaulting to DAILY. Type.valueOf
            // throws on a name that is not in Type, and the !! throws on a null name.
            override fun createFromParcel(parcel: Parcel): DailyFrequency = DailyFrequency(
                    Type.valueOf(parcel.readString()!!),
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<DailyFrequency?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(interval)
    }
}
