/*
 * Booking status values with a lenient parser that maps null, empty or unrecognized text to
 * UNKNOWN.
 */
package dk.dorviren.misc.constants

import java.util.Locale

enum class BookingStatus(var ext: String) {
    BOOKED("BOOKED"),
    PARTICIPATION("PARTICIPATION"),
    CANCELLED("CANCELLED"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(s: String?): BookingStatus {
            try {
                return if (s == null || s.isEmpty()) {
                    UNKNOWN
                } else {
                    // Matching ignores case: booked becomes BOOKED, and unknown matches the
                    // UNKNOWN constant.
                    val ss = s.uppercase(Locale.getDefault())
                    valueOf(ss)
                }
            } catch (e: IllegalArgumentException) {
                return UNKNOWN
            }
        }
    }
}
