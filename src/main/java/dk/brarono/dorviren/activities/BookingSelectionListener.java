/*
 * Callback a screen implements to receive the Booking the user picked.
 */
package dk.brarono.dorviren.activities;

import dk.dorviren.entities.Booking;

public interface BookingSelectionListener {
    void onBookingSelected(Booking booking);
}
