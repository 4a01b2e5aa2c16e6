/*
 * Pairs an activity class with a booking for the available-bookings list; the booking can be null,
 * as DatedClassBooking passes null.
 */
package dk.brarono.dorviren.fragments.availablebookings.items;

import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;

public class ClassBooking {

    private final ActivityClass activityClass;
    private final Booking booking;

    public ClassBooking(ActivityClass availableClass, Booking booking) {
        activityClass = availableClass;
        this.booking = booking;
    }

    public final ActivityClass getActivityClass() {
        return activityClass;
    }

    public final Booking getBooking() {
        return booking;
    }
}
