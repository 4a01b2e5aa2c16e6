/*
 * Describes how a booking repeats as an Int interval and a Type. Gson reads and writes each Type
 * as a lowercase string, such as "weekly" for WEEKLY.
 */
package dk.dorviren.entities

import com.google.gson.annotations.SerializedName

abstract class BookingFrequency {
    abstract val interval: Int

    abstract val type: Type

    enum class Type {
        @SerializedName("daily")
        DAILY,

        @SerializedName("weekly")
        WEEKLY,

        @SerializedName("monthly")
        MONTHLY
    }
}
