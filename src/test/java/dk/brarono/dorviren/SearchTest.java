/*
 * Drives the class search through its screens under Robolectric: after logIn() it opens "Book a
 * class" from the navigation drawer and opens the filter screen with the toolbar action. It then
 * picks each filter on that filter's own screen and checks the filter summary, the classes found,
 * the booking state and the favourite searches stored by the test server. Taps go through click(),
 * whose result the helpers use as the activity in front after the tap. After toolbar actions, back
 * presses and timed waits, AppHost.settle() runs so the next step sees a finished screen.
 */
package dk.brarono.dorviren;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorviren.freshfitness.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filters chosen on their screens and the classes found; favourite searches. */
@Config(qualifiers = "h1000dp")
public class SearchTest extends AppTestCase {
    /**
     * The screen's toolbar lives in the view of this fragment, not in the activity's own layout,
     * so action() reaches it through here.
     */
    private static Fragment shown(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Looks only at the drawer list's direct children for one that contains the title and taps it.
     * If no entry matches, the AssertionError carries the title as its message.
     */
    private static Activity openFromDrawer(Activity main, String title) {
        ViewGroup drawer = main.findViewById(R.id.rvNavigationItems);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (withText(drawer.getChildAt(i), title) != null) {
                return click(drawer.getChildAt(i));
            }
        }
        throw new AssertionError(title);
    }

    /** Taps the toolbar action of the screen shown, which must be on the toolbar. */
    private static void action(Activity main, int id) {
        Toolbar toolbar = shown(main).requireView().findViewById(R.id.toolbar);
        // findItem gives null for an id not in this menu, so the test fails here on a missing
        // action as well as on a hidden one.
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        toolbar.getMenu().performIdentifierAction(id, 0);
        // Lets the screen that the action opened or changed finish its work before the caller
        // looks at it.
        AppHost.settle();
    }

    /** Taps the view that handles taps on the text shown. */
    private static Activity tap(View within, String text) {
        View view = withText(within, text);
        // Climbs from the text view, for example a label inside a row, to the first ancestor with
        // a click listener. If none has one, the climb fails with an exception once it passes the
        // root.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return click(view);
    }

    private static Activity back(Activity activity) {
        activity.onBackPressed();
        // The activity returned is the one in front after the back press, which callers such as
        // the details test rely on.
        return AppHost.settle();
    }

    /** Opens a filter's screen from its row, taps the choice and goes back. */
    private static void choose(Activity main, int row, String choice) {
        // The filter's row opens its own screen, and the choice is tapped there. Going back
        // returns to the filter screen with the choice kept.
        Activity selector = click(main.findViewById(row));
        tap(selector.findViewById(R.id.contentLayout), choice);
        back(selector);
    }

    private static List<String> classes(Activity main) {
        // The texts of every row are mixed here: class names, times and centres. Callers therefore
        // test with contains and never compare positions.
        return AppHost.texts(main.findViewById(R.id.classes_recycler_view));
    }

    @Test
    public void theFiltersChosenOnTheirScreensNarrowTheClassesFound() {
        // The member has allowed location, which the centre list waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = openFromDrawer(logIn(), "Book a class");
        // Before any filter is set, all four classes are listed.
        assertTrue(classes(main).containsAll(List.of("Yoga", "Spinning", "Pilates", "Boxing")));

        action(main, R.id.action_filter);
        choose(main, R.id.color_layout, "Green");
        choose(main, R.id.center_layout, "Gym Nord");
        // The activity filter opens a dialog from the category. Pilates is picked in that dialog
        // and Done confirms it before going back.
        Activity activities = click(main.findViewById(R.id.activity_layout));
        tap(activities.findViewById(R.id.contentLayout), "Mind & Body");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pilates");
        clickDialogButton(main.getString(R.string.button_title_done));
        back(activities);
        // The time screen is left with no back press; the instructor row further down is still
        // tapped on main.
        click(click(main.findViewById(R.id.time_layout)).findViewById(R.id.noon_layout));
        Activity days = click(main.findViewById(R.id.days_layout));
        // getValue() numbers the days 1 for Monday to 7 for Sunday, and the day rows are tagged
        // with that number as text. For example, on a Friday (5) plusDays(2) gives Sunday, so the
        // tag "7" is tapped.
        int inTwoDays = LocalDate.now(ZoneId.of("Europe/Copenhagen")).plusDays(2).getDayOfWeek().getValue();
        click(days.findViewById(R.id.contentLayout).findViewWithTag(String.valueOf(inTwoDays)));
        back(days);
        // The instructor list opens in main's container, so it is searched through shown(main)
        // rather than through a new activity.
        click(main.findViewById(R.id.instructor_layout));
        ((SearchView) main.findViewById(R.id.searchView)).setQuery("sara", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the pause after typing
        AppHost.settle();
        // Taps the third child of the row that holds the name "Sara Lind".
        click(((ViewGroup) withText(shown(main).requireView(), "Sara Lind").getParent()).getChildAt(2));
        back(main);
        // The summary on the filter screen must list what was chosen on each filter's screen.
        assertTrue(AppHost.texts(main.findViewById(R.id.search_overview_filter))
                .containsAll(List.of("Gym Nord", "Pilates", "Green", "Late morning")));

        // Runs the search with the chosen filters.
        click(main.findViewById(R.id.button_layout));
        List<String> found = classes(main);
        // Only the Pilates class at 09:30 - 10:30 at Gym Nord may remain. Each excluded name is
        // passed as the failure message, so a failure shows which one slipped through.
        assertTrue(found.containsAll(List.of("Pilates", "09:30 - 10:30", "Gym Nord")));
        for (String other : List.of("Yoga", "Spinning", "Boxing", "Zumba", "Gym Central")) {
            assertFalse(other, found.contains(other));
        }
    }

    private static int drawnColor(View view) {
        // Works only while the background is a ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void aDayTappedInTheDaysFilterIsDrawnApartFromTheOthers() {
        Activity main = openFromDrawer(logIn(), "Book a class");
        action(main, R.id.action_filter);
        Activity days = click(main.findViewById(R.id.days_layout));
        click(days.findViewById(R.id.monday_layout));
        View screen = days.getWindow().getDecorView();
        // Draws the whole window once into an offscreen bitmap the size of the window, so the
        // backgrounds are read as they stand after a real draw pass.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(days.getColor(R.color.background), drawnColor(days.findViewById(R.id.monday_layout)));
        assertNotEquals(drawnColor(days.findViewById(R.id.monday_layout)), drawnColor(days.findViewById(R.id.tuesday_layout)));
    }

    @Test
    public void theHomeCenterIsListedOnceAmongTheFavouriteCenters() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = openFromDrawer(logIn(), "Book a class");
        action(main, R.id.action_filter);
        Activity centers = click(main.findViewById(R.id.center_layout));
        // Exactly two rows carry "Gym Central"; a duplicated home centre would raise the count.
        assertEquals(2, Collections.frequency(AppHost.texts(centers.findViewById(R.id.contentLayout)), "Gym Central"));
    }

    @Test
    public void aClassBookedOnItsDetailsShowsBookedInTheListOnGoingBack() {
        Activity main = openFromDrawer(logIn(), "Book a class");
        ViewGroup list = main.findViewById(R.id.classes_recycler_view);
        // Before booking, the class row reads Available.
        assertTrue(AppHost.texts(rowOf(list, "Pilates")).contains("Available"));
        Activity details = tap(main.findViewById(R.id.classes_recycler_view), "Pilates");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the Book button slides in
        // settle() returns the details screen, whose button area books the class once it has slid
        // in.
        click(AppHost.settle().findViewById(R.id.buttonLayout));

        back(details);
        // The list captured before opening the details is read again, so it must have refreshed on
        // its own when the user went back.
        assertTrue(AppHost.texts(rowOf(list, "Pilates")).contains("Booked"));
    }

    @Test
    public void aStarredSearchIsListedOnTheDashboardWhereUnstarringItDeletesIt() {
        Activity main = openFromDrawer(logIn(), "Book a class");
        action(main, R.id.action_filter);
        choose(main, R.id.color_layout, "Green");
        action(main, R.id.action_favorite);
        JsonArray saved = server.data().getAsJsonArray("favorite_searches");
        // The stored search makes two. The new one comes second, and it holds the colour filter as
        // the id list [1].
        assertEquals(2, saved.size());
        assertEquals("[1]", saved.get(1).getAsJsonObject().get("color_ids").toString());

        openFromDrawer(main, "Dashboard");
        // Tapping the starred search on the dashboard reopens it. Toggling the favourite action
        // again then unstars it.
        tap(main.findViewById(R.id.containerFavorites), "Green");
        action(main, R.id.action_filter);
        action(main, R.id.action_favorite);
        assertEquals("Search removed from favourites", ShadowToast.getTextOfLatestToast());
        JsonArray left = server.data().getAsJsonArray("favorite_searches");
        assertEquals(1, left.size());
        // Only the first search, with id 1, remains, so unstarring deleted just the search starred
        // here.
        assertEquals(1, left.get(0).getAsJsonObject().get("id").getAsInt());
    }
}
