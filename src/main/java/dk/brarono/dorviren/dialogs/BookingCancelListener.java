/*
 * Click handler for the Yes button of the booking cancel dialog: it closes the dialog first and
 * then passes the stored booking to the cancel callback.
 */
package dk.brarono.dorviren.dialogs;

import android.content.DialogInterface;

import dk.dorviren.entities.Booking;

import kotlin.jvm.functions.Function1;

final class BookingCancelListener implements DialogInterface.OnClickListener {
    final Function1 onCancelBooking;
    final Booking booking;

    BookingCancelListener(Function1 onCancelBooking, Booking booking) {
        this.onCancelBooking = onCancelBooking;
        this.booking = booking;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.onCancelBooking.invoke(booking);
    }
}
