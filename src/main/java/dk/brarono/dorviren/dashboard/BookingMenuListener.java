/*
 * Builds and shows a popup menu for one booking each time the actions button is tapped. It
 * inflates pop_over_upcoming_bookings, retitles its action_delete item by the substitution flag,
 * the booking's availability and whether the signed-in user owns it, and sends a choice of that
 * item to onBookingDelete. Because the menu is rebuilt on every tap, the title follows the session
 * user and the booking's state at that moment.
 */
package dk.brarono.dorviren.dashboard;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.Booking;
import dk.dorviren.entities.User;
import dk.brarono.dorviren.theme.ResourceProviders;
import dk.brarono.dorviren.theme.SessionManager;

final class BookingMenuListener implements View.OnClickListener {
    final BookingItemBinder.BookingActionCallback callback;
    final Booking booking;
    final boolean isSubstitutionAllowed;

    @Override
    public final void onClick(final View view) {
        Context context = view.getContext();
        final PopupMenu popupMenu = new PopupMenu(context, view);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.action_delete:
                        callback.onBookingDelete(booking);
                        break;
                }
                // Returning true marks every item click as handled, including ids other than
                // action_delete, which do nothing.
                return true;
            }
        });
        // The menu must be inflated before findItem runs. On an empty menu, findItem returns null
        // and the setTitle calls below would throw.
        popupMenu.inflate(R.menu.pop_over_upcoming_bookings);


        Menu menu = popupMenu.getMenu();
        MenuItem item = menu.findItem(R.id.action_delete);
        // Title choice: substitution not allowed gives the cancel title. When allowed, a booking
        // that is not yet available gives make-available, an available booking owned by the user
        // gives take-back, and any other available booking gives take-class.
        if (isSubstitutionAllowed) {
            if (booking.isAvailableForSubstitution()) {
                int titleRes = R.string.class_take_class_button_title;

                User it = SessionManager.INSTANCE.getUser();
                // With no signed-in user, the take-class title stays.
                if (it != null) {
                    if (booking.userOwnsBooking(it)) {
                        titleRes = R.string.take_back_booking;
                    }
                }

                item.setTitle((CharSequence) ResourceProviders.applicationStrings().get(titleRes));
            } else {
                item.setTitle((CharSequence) ResourceProviders.applicationStrings().get(R.string.alertButton_booking_makeAvailable));
            }
        } else {
            item.setTitle((CharSequence) ResourceProviders.applicationStrings().get(R.string.alertTitle_booking_cancel));
        }
        popupMenu.show();


    }

    BookingMenuListener(BookingItemBinder.BookingActionCallback bookingActionCallback, Booking booking, boolean isSubstitutionAllowed) {
        this.callback = bookingActionCallback;
        this.booking = booking;
        this.isSubstitutionAllowed = isSubstitutionAllowed;
    }
}
