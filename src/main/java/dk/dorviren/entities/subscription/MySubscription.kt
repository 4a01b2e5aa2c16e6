/*
 * Holds one subscription as Gson builds it from named JSON fields, and carries it between Android
 * components as a Parcelable. writeToParcel writes every field in constructor order, and the
 * companion's createFromParcel reads them back in that same order, so the two must change
 * together. Each of the three lists is written as a count followed by each item's own parcel form.
 * The nullable action list also gets a presence flag before its count.
 */
package dk.dorviren.entities.subscription

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

data class MySubscription(
    @SerializedName("id")
    var id: String,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("type")
    var _type: String? = null,

    @SerializedName("status")
    private val status: String? = null,

    @SerializedName("price")
    private val price: Float = 0f,

    @SerializedName("price_formatted")
    val priceFormatted: String? = null,

    @SerializedName("price_period_unit")
    private val _pricePeriodUnit: String? = null,

    @SerializedName("price_period_value")
    private val _pricePeriodValue: Int = 0,

    @SerializedName("price_period_formatted")
    val pricePeriodFormatted: String? = null,

    @SerializedName("start_date")
    val startDate: Calendar? = null,

    @SerializedName("expiration_date")
    val expirationDate: Date? = null,

    @SerializedName("freeze_end_date")
    val freezeEndDate: Date? = null,

    val freeze_periods: MutableList<FreezePeriod>,

    @SerializedName("addons")
    val addons: MutableList<SubscriptionAddon>,

    @SerializedName("available_actions")
    val availableActions: MutableList<AvailableAction>? = null,
) : Parcelable {
    /**
     * Uppercases the raw type string before the enum lookup, so "gold" is looked up as "GOLD"; it
     * throws if _type is null or matches no constant.
     */
    val type: MembershipType get() = MembershipType.valueOf(_type!!.uppercase())

    companion object CREATOR : Parcelable.Creator<MySubscription> {
        // Reads values strictly in writeToParcel's order and requires id to be non-null. Each list
        // is rebuilt by running the item creator once per stored count, so a count of 2 reads two
        // FreezePeriod entries.
        override fun createFromParcel(parcel: Parcel): MySubscription {
            return MySubscription(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Calendar?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                (0 until parcel.readInt()).map { FreezePeriod.CREATOR.createFromParcel(parcel) }.toMutableList(),
                (0 until parcel.readInt()).map { SubscriptionAddon.CREATOR.createFromParcel(parcel) }.toMutableList(),
                if (parcel.readInt() != 0) {
                    (0 until parcel.readInt())
                        .map { AvailableAction.CREATOR.createFromParcel(parcel) }.toMutableList()
                } else null
            )
        }

        // Returns an array of the requested length with every slot null, which is what
        // Parcelable.Creator expects.
        override fun newArray(size: Int): Array<MySubscription?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Calendar and Date fields go through Java serialization, which also carries null. The
     * lists are written inline, with each item's writeToParcel called using flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(_type)
        parcel.writeString(status)
        parcel.writeFloat(price)
        parcel.writeString(priceFormatted)
        parcel.writeString(_pricePeriodUnit)
        parcel.writeInt(_pricePeriodValue)
        parcel.writeString(pricePeriodFormatted)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(expirationDate)
        parcel.writeSerializable(freezeEndDate)
        parcel.writeInt(freeze_periods.size)
        freeze_periods.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(addons.size)
        addons.forEach { it.writeToParcel(parcel, 0) }
        // Presence flag, then size and items when the list is set
        if (availableActions != null) {
            parcel.writeInt(1)
            parcel.writeInt(availableActions.size)
            availableActions.forEach { it.writeToParcel(parcel, 0) }
        }else{
            // A zero here makes createFromParcel skip the size read and leave availableActions
            // null.
            parcel.writeInt(0)
        }
    }
}
