/*
 * Forwards a tap on a booking row to the callback with the booking captured when the row was
 * bound. Each bind attaches a new instance, so a tap always reports the booking from the latest
 * bind of that row.
 */
package dk.brarono.dorviren.dashboard;

import android.view.View;

import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;

final class BookingClickListener implements View.OnClickListener {
    final ActivityClass activityClass;
    final Booking booking;
    final BookingItemBinder.BookingActionCallback callback;

    @Override
    public final void onClick(View view) {
        callback.onBookingClick(this.booking);
    }

    BookingClickListener(ActivityClass activityClass, Booking booking, boolean alwaysShowSubstitutionIcon, BookingItemBinder.BookingActionCallback bookingActionCallback, UpcomingBookingItemView upcomingBookingItemView, boolean isSubstitutionAllowed, BookingStyle bookingStyle) {
        this.activityClass = activityClass;
        this.booking = booking;
        this.callback = bookingActionCallback;
    }

}
