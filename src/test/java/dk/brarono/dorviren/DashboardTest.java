/*
 * Drives the logged-in dashboard through its views and checks both what it shows and what
 * server.data() holds afterwards. Each test starts from logIn(). section reads the texts under one
 * container. openCancelDialog goes from a booking's actions button to the cancel item of its
 * popup, and leaves the confirmation dialog open so the test answers it with clickDialogButton.
 */
package dk.brarono.dorviren;

import android.app.Activity;
import android.view.View;

import com.dorviren.freshfitness.R;

import org.junit.Test;

import java.util.List;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard's bookings, messages and favourite searches, and cancelling a booking. */
public class DashboardTest extends AppTestCase {
    /**
     * Collects the texts found anywhere under the view with this id; the tests check them with
     * contains or containsAll, so order is not checked.
     */
    private static List<String> section(Activity main, int id) {
        return AppHost.texts(main.findViewById(id));
    }

    private Activity openCancelDialog(Activity main) {
        // findViewById on the container returns the first actions button beneath it. Here that
        // belongs to the Yoga booking, which is the one the second test sees removed.
        View bookings = main.findViewById(R.id.containerBookings);
        click(bookings.findViewById(R.id.actionsButton));
        return clickPopupItem(main.getString(R.string.alertTitle_booking_cancel));
    }

    @Test
    public void theDashboardShowsTheMembersBookingsMessagesAndSearches() {
        Activity main = logIn();

        assertTrue(section(main, R.id.containerBookings).containsAll(List.of("Yoga", "Pilates")));
        assertTrue(section(main, R.id.containerMessages).contains("Yoga class moved"));
        assertTrue(section(main, R.id.containerMessages).contains("Read all messages (1 unread)"));
        assertTrue(section(main, R.id.containerFavorites).containsAll(List.of("Yoga", "Morning", "Gym Central")));
    }

    @Test
    public void cancellingABookingAsksThenDeletesIt() {
        Activity main = logIn();

        // Answering No must leave both bookings on the server and Yoga on screen. The same dialog
        // is then opened again and answered Yes, which takes the count from 2 to 1 and leaves only
        // Pilates.
        openCancelDialog(main);
        clickDialogButton(main.getString(R.string.button_title_no));
        assertEquals(2, server.data().getAsJsonArray("bookings").size());
        assertTrue(section(main, R.id.containerBookings).contains("Yoga"));

        openCancelDialog(main);
        clickDialogButton(main.getString(R.string.button_title_yes));
        assertEquals(1, server.data().getAsJsonArray("bookings").size());
        assertTrue(section(main, R.id.containerBookings).contains("Pilates"));
        assertTrue(!section(main, R.id.containerBookings).contains("Yoga"));
    }
}
