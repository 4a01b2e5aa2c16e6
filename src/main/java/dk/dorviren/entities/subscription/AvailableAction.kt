/*
 * Wraps one raw action type string from JSON and exposes it as one of four enum constants; the
 * Parcel form is just that string.
 */
package dk.dorviren.entities.subscription

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class AvailableAction(@SerializedName("type") var _type: String? = null) : Parcelable {
    /**
     * Matching ignores case through Locale.ROOT upper-casing, so "freeze" becomes FREEZE; a null
     * or unlisted name throws on every read.
     */
    val type: AvailableActionType
        get() = AvailableActionType.valueOf(_type!!.toUpperCase(Locale.ROOT))

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_type)
    }

    enum class AvailableActionType {
        ACTIVATE,
        FREEZE,
        CHANGE,
        TERMINATE
    }

    @Suppress("unused", "warnings")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableAction> = object : Parcelable.Creator<AvailableAction> {
            override fun createFromParcel(source: Parcel): AvailableAction = AvailableAction(source.readString())

            override fun newArray(size: Int): Array<AvailableAction?> = arrayOfNulls(size)
        }
    }
}
