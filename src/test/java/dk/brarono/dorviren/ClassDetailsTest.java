/*
 * Drives the class screens on Robolectric against the stub server, starting from the dashboard or
 * from a center's search results opened by resultsAt. Taps go through click, or through tap when
 * the screen has a delayed step, and later advances the main looper before the screen is read.
 * Bookings, waiting lists and seats are checked in the stub's bookings data with bookingOf, and
 * screen texts with AppHost.texts.
 */
package dk.brarono.dorviren;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorviren.freshfitness.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dk.brarono.dorviren.activities.ActivityClassDetailsActivity;
import dk.brarono.dorviren.activities.ActivityDetailsActivity;
import dk.brarono.dorviren.activities.SearchResultActivity;
import dk.brarono.dorviren.ui.bookaseat.chart.BubbleChart;
import dk.brarono.dorviren.ui.bookaseat.chart.PooledPoint;
import dk.brarono.dorviren.widgets.TintedImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search results, class details (book, waiting list, cancel), the seat chart, activity details. */
@Config(qualifiers = "h1000dp")
public class ClassDetailsTest extends AppTestCase {
    /** The nearest clickable view around the view that shows this text. */
    private static View row(View root, String text) {
        // Climbs from the matching text view to its nearest clickable ancestor, or returns the
        // view itself if it is clickable; a missing text fails with the text as message.
        View view = withText(root, text);
        assertTrue(text, view != null);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Lets a second pass, so that the screen's delayed steps (the button's slide-in) run. */
    private static Activity later() {
        // Advances the main looper by one second of Robolectric's virtual clock so delayed posts
        // due by then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppHost.settle();
    }

    private static Activity tap(View view) {
        click(view);
        return later();
    }

    /** The results of the center's search, opened as the center's page opens them. */
    private static Activity resultsAt(Activity main, String center) {
        click(row(main.findViewById(R.id.rvNavigationItems), "Clubs"));
        Activity page = click(row(screen(main), center));
        // Clubs opens the list, the center's row its page, and the page's button layout the search
        // results.
        return click(page.findViewById(R.id.buttonLayout));
    }

    private JsonObject bookingOf(String classId) {
        // Returns the first stub booking whose class field equals the id as a string, or null when
        // none does, which the cancel and refusal tests rely on.
        for (JsonElement b : server.data().getAsJsonArray("bookings")) {
            if (classId.equals(b.getAsJsonObject().get("class").getAsString())) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theResultsListTheCentersClassesAndTheFilterNarrowsThem() {
        Activity results = resultsAt(logIn(), "Gym Central");
        assertTrue(results instanceof SearchResultActivity);
        List<String> texts = AppHost.texts(results);
        // Boxing belongs to another center, so the Gym Central results must not list it.
        assertTrue(texts.containsAll(List.of("Yoga", "Spinning", "Zumba", "Pilates", "Booked", "5 seats available")));
        assertFalse(texts.contains("Boxing"));

        shadowOf(results).clickMenuItem(R.id.action_filter);
        Activity colours = click(results.findViewById(R.id.color_layout));
        assertEquals(List.of("Colours", "Blue", "Green", "Orange", "Red"), AppHost.texts(colours));
        // Picking Red and going back keeps the colour choice; the button layout then applies the
        // filter, after which only Spinning is left.
        click(row(screen(colours), "Red"));
        colours.onBackPressed();
        click(results.findViewById(R.id.buttonLayout));
        texts = AppHost.texts(results);
        assertTrue(texts.contains("Spinning"));
        assertFalse(texts.contains("Yoga") || texts.contains("Zumba") || texts.contains("Pilates"));
    }

    @Test
    public void aBookedClassOpenedFromTheDashboardIsCancelledAndBookedAgain() {
        Activity main = logIn();
        Activity details = click(row(main.findViewById(R.id.containerBookings), "Yoga"));
        assertTrue(details instanceof ActivityClassDetailsActivity);
        assertTrue(AppHost.texts(details).containsAll(List.of("Yoga", "Gym Central", "Anna Holm", "Booked", "Cancel booking")));

        click(details.findViewById(R.id.buttonLayout));
        // Cancelling asks for confirmation in a dialog, whose yes button carries the app's string
        // resource text.
        clickDialogButton(main.getString(R.string.button_title_yes));
        // later lets the refresh after the cancel run before the stub and screen are checked.
        later();
        assertNull(bookingOf("101"));
        assertTrue(AppHost.texts(details).containsAll(List.of("Available", "Book")));

        tap(details.findViewById(R.id.buttonLayout));
        assertNotNull(bookingOf("101"));
        assertTrue(AppHost.texts(details).containsAll(List.of("Booked", "Cancel booking")));
    }

    @Test
    public void aBookingTheServerRefusesLeavesTheBookButtonToTryAgain() {
        Activity details = click(row(screen(resultsAt(logIn(), "Gym Nord")), "Pilates"));
        // later first lets the button finish sliding in; only then does class 104 get these counts
        // on the stub, so the screen still offers Book when the request is sent.
        later();
        for (JsonElement c : server.data().getAsJsonArray("classes")) {
            if ("104".equals(c.getAsJsonObject().get("id").getAsString())) {
                c.getAsJsonObject().addProperty("booked", 15);
                c.getAsJsonObject().addProperty("waiting", 5);
            }
        }
        tap(details.findViewById(R.id.buttonLayout));
        assertNull(bookingOf("104"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.buttonLayout).getVisibility());
        assertTrue(AppHost.texts(details.findViewById(R.id.buttonLayout)).contains("Book"));
    }

    @Test
    public void aFullClassOffersItsWaitingList() {
        Activity results = resultsAt(logIn(), "Gym Nord");
        Activity details = click(row(screen(results), "Boxing"));
        assertTrue(AppHost.texts(details).containsAll(List.of("Waiting list: 1", "Join the waiting list")));

        tap(details.findViewById(R.id.buttonLayout));
        // Joining puts the member behind the one waiting member the stub already holds, so the
        // stored position is 2.
        assertEquals(2, bookingOf("103").get("waiting_list_position").getAsInt());
        assertTrue(AppHost.texts(details).containsAll(List.of("Waiting list: 2", "Cancel booking")));
    }

    @Test
    public void aSeatPickedOnTheChartIsBooked() {
        Activity results = resultsAt(logIn(), "Gym Central");
        Activity details = click(row(screen(results), "Spinning"));
        // For this class the book button opens the seat chart instead of booking at once, with
        // seat A1 shown as selected first.
        tap(details.findViewById(R.id.buttonLayout));
        View seatChart = details.findViewById(R.id.book_a_seat_fragment_container);
        assertTrue(AppHost.texts(seatChart).containsAll(List.of("Selected:", "A1")));

        // B2: position 2 of row 2, drawn at (2, 1), as the rows are drawn down from the instructor's row 0
        tapChart(details.findViewById(R.id.book_a_seat_chart), 2, 1);
        assertTrue(AppHost.texts(seatChart).contains("B2"));
        // Picking a seat stores a tentative booking with the stub before it is confirmed.
        assertTrue(bookingOf("102").get("tentative").getAsBoolean());

        // The chart's own button confirms, turning the tentative booking into a fixed one for seat
        // B2.
        tap(seatChart.findViewById(R.id.button_layout));
        JsonObject booking = bookingOf("102");
        assertEquals("B2", booking.get("seat").getAsString());
        assertFalse(booking.get("tentative").getAsBoolean());
        assertTrue(AppHost.texts(details).containsAll(List.of("Your seat", "B2", "Cancel booking")));
    }

    /** Taps the chart where it draws the value (x, y). */
    private static void tapChart(BubbleChart chart, float x, float y) {
        // The chart's transformer turns the value (x, y) into screen pixels, so the tap lands
        // where the seat is drawn whatever the chart's size.
        PooledPoint point = chart.getTransformer(null).getPixelForValues(x, y);
        long now = SystemClock.uptimeMillis();
        // A down and an up event 50 ms apart at one point make a tap the chart can take as a seat
        // pick.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        AppHost.settle();
    }

    @Test
    public void anActivityOfTheFilterShowsItsDetails() {
        Activity results = resultsAt(logIn(), "Gym Central");
        shadowOf(results).clickMenuItem(R.id.action_filter);
        Activity activities = click(results.findViewById(R.id.activity_layout));
        // Tapping the Mind & Body group opens a dialog that lists its activities, among them Yoga.
        assertEquals(List.of("Activities", "Select all (4)", "Mind & Body", "Cardio"), AppHost.texts(activities));
        click(row(screen(activities), "Mind & Body"));
        // The parent of the Yoga text is its row, and the TintedImageView in that row opens the
        // activity's details.
        View yoga = (View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yoga").getParent();
        Activity about = click(find(yoga, TintedImageView.class));

        assertTrue(about instanceof ActivityDetailsActivity);
        assertEquals(List.of("Yoga", "Colour", "Green", "Description", "Calm flow yoga for all levels."), AppHost.texts(about));
    }

    @Test
    public void aGroupDeselectedInItsDialogStaysSelectedWhenTheDialogIsCancelled() {
        Activity results = resultsAt(logIn(), "Gym Central");
        shadowOf(results).clickMenuItem(R.id.action_filter);
        Activity activities = click(results.findViewById(R.id.activity_layout));
        // Select all first makes every activity selected, so Mind & Body's dialog offers Deselect
        // all (2).
        click(row(screen(activities), "Select all (4)"));
        click(row(screen(activities), "Mind & Body"));
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deselect all (2)"));
        // Cancelling the dialog must drop the deselection made in it.
        clickDialogButton(results.getString(R.string.action_button_cancel));

        click(row(screen(activities), "Mind & Body"));
        // The reopened dialog still offers Deselect all (2), so both of the group's activities
        // stayed selected.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deselect all (2)"));
    }
}
