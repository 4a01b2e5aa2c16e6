/*
 * Describes one seat as an immutable value that Gson reads from JSON and that can be put into an
 * Android Parcel.
 */
package dk.dorviren.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The reference is required, and the position and row are floats, so they need not be whole
 * numbers, while the type and availability status may be null.
 */
@Parcelize
data class Seat (@SerializedName("reference")
        val reference: String,
                 @SerializedName("position")
                 val position : Float,
                 @SerializedName("row")
                 val row : Float,
                 @SerializedName("type")
                 val type : String?,
                 @SerializedName("availability_status")
                 val availabilityStatus : String?): Parcelable
