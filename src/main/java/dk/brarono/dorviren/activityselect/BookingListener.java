/*
 * Callbacks a booking list uses to report clicks on, and changes to, bookings and activity
 * classes.
 */
package dk.brarono.dorviren.activityselect;

import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;

public interface BookingListener {
    void onActivityClassChanged(ActivityClass activityClass);

    void onActivityClassClicked(ActivityClass activityClass);

    void onBookingChanged(Booking booking);

    void onBookingClicked(Booking booking);
}
