/*
 * Holds a subscription's id, name and raw type string, filled by Gson through the SerializedName
 * keys. It writes the three strings to a Parcel in a fixed order, and CREATOR reads them back in
 * that same order.
 */
package dk.dorviren.entities.subscription

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.util.Locale

@Suppress("unused")
open class AbsSubscription(@SerializedName("id") open var id: String = "",
                                                @SerializedName("name") open var name: String? = null,
                                                @SerializedName("type") protected var _type: String? = null) : Parcelable {
    /**
     * Upper-cases the raw string with Locale.ROOT and looks it up by constant name, so "x" maps to
     * X. A null _type throws NullPointerException and an unmatched name throws
     * IllegalArgumentException, each time the property is read.
     */
    val type: MembershipType
        get() = MembershipType.valueOf(_type!!.toUpperCase(Locale.ROOT))

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this._type)
    }

    @Suppress("unused", "warnings")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AbsSubscription> {
            override fun createFromParcel(source: Parcel) = AbsSubscription(source.readString()!!, source.readString(), source.readString())

            override fun newArray(size: Int): Array<AbsSubscription?> = arrayOfNulls(size)
        }
    }
}
