/*
 * Holds one center's details as read from JSON through Gson, and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: each nullable nested value is preceded by an int flag (1 present, 0 absent) and
 * each collection by its size. The computed properties latLgn, location, timeZone and zoneId are
 * derived from the stored coordinates and time zone string. latLgn stores what it builds in
 * _latLgn, and that field is parcelled too.
 */
package dk.dorviren.entities

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import dk.dorviren.entities.config.Media
import dk.dorviren.entities.config.TimeStamp
import java.util.TimeZone
import org.threeten.bp.ZoneId

/**
 * distance and _latLgn have no SerializedName, so Gson maps them by their field names. The order
 * of the constructor parameters is the order in which createFromParcel passes the values it reads.
 */
data class Center(@SerializedName("id") var id: Int = 0,
                  @SerializedName("short_name") var shortName: String? = null,
                  @SerializedName("name") var name: String? = null,
                  @SerializedName("latitude") var latitude: Double = 0.0,
                  @SerializedName("longitude") var longitude: Double = 0.0,
                  @SerializedName("manager") var manager: String? = null,
                  @SerializedName("address") var address: String? = null,
                  @SerializedName("phone_number") var phone: String? = null,
                  @SerializedName("email") var email: String? = null,
                  @SerializedName("country_code") var countryCode: String? = null,
                  @SerializedName("zip_code") var zipCode: String? = null,
                  @SerializedName("city") var cityName: String? = null,
                  @SerializedName("opening_hours") var openingHours: Map<String, List<TimeStamp>>? = null,
                  @SerializedName("group") var group: Group? = null,
                  @SerializedName("media") var media: List<Media> = ArrayList(),
                  @SerializedName("time_zone") var timeZoneString: String? = null,
                  var distance : Float? = null,
                  internal var _latLgn : LatLng? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Center> = object : Parcelable.Creator<Center> {
            override fun createFromParcel(parcel: Parcel): Center = Center(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),

                    if (parcel.readInt() != 0) {
                        val empty = LinkedHashMap<String, List<TimeStamp>>()
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            val day = parcel.readString()!!
                            val hours = ArrayList<TimeStamp>()
                            val timeStampCount = parcel.readInt()
                            for (index in 0 until timeStampCount) {
                                hours.add(TimeStamp.CREATOR.createFromParcel(parcel))
                            }
                            empty[day] = hours
                        }
                        empty
                    } else {
                        null
                    },

                    if (parcel.readInt() != 0) {
                        // Reached only when the flag read just before it is non-zero, which
                        // matches the 1 that writeToParcel writes ahead of a non-null group.
                        Group.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },

                    run {
                        // Media carries no presence flag, only a count, so a count of 0 gives an
                        // empty list and never null.
                        val empty = ArrayList<Media>()
                        val count = parcel.readInt()
                        for (i in 0 until count) {
                            empty.add(Media.CREATOR.createFromParcel(parcel))
                        }
                        empty
                    },

                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) {
                        // Restores the cached LatLng exactly as it was written. A null here is
                        // fine, because the latLgn getter rebuilds it from the coordinates when it
                        // is next read.
                        LatLng.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
            )

            override fun newArray(size: Int): Array<Center?> = arrayOfNulls(size)
        }
    }

    // Built lazily from the coordinates; (0, 0) is treated as unknown
    val latLgn : LatLng?
        get() {
            // The value is built once and then reused. For example, latitude 55.6 with longitude
            // 0.0 still builds LatLng(55.6, 0.0), since only one of the two needs to be non-zero.
            // Later edits to latitude or longitude do not refresh a LatLng that is already cached.
            if (_latLgn == null && (latitude != 0.0 || longitude != 0.0)) {
                _latLgn = LatLng(latitude, longitude)
            }
            return _latLgn
        }

    val location : Location?
        get() {
            latLgn?.let {
                // The Location has an empty provider string and takes only the raw latitude and
                // longitude. It is null whenever latLgn is null.
                return Location("").apply {
                    latitude = this@Center.latitude
                    longitude = this@Center.longitude
                }
            } ?: return null
        }

    val timeZone : TimeZone
        get() = TimeZone.getTimeZone(timeZoneString ?: "GMT")

    val zoneId : ZoneId
        get() = ZoneId.of(timeZoneString)

    fun fullAddress() : String {
        // String templates print null parts as the text "null". For example, a null address gives
        // "null 2100 City DK".
        return "$address $zipCode $cityName $countryCode"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(shortName)
        dest.writeString(name)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(manager)
        dest.writeString(address)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(countryCode)
        dest.writeString(zipCode)
        dest.writeString(cityName)

        openingHours?.let { map ->

            dest.writeInt(1)
            dest.writeInt(map.size)

            for (entry in map) {
                dest.writeString(entry.key)
                dest.writeInt(entry.value.size)

                for (hours in entry.value) {
                    hours.writeToParcel(dest, 0)
                }
            }
        } ?: dest.writeInt(0)

        group?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)

        // Only a count precedes the items, because media is non-null.
        dest.writeInt(media.size)
        for (m in media) {
            m.writeToParcel(dest, 0)
        }

        dest.writeString(timeZoneString)

        distance?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)

        // Writes the backing field rather than the getter, so a LatLng that was never computed is
        // written as flag 0.
        _latLgn?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
    }
}
