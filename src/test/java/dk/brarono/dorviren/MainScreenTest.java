/*
 * Checks the main screen's navigation drawer and what happens when the session is refused. The
 * drawer's texts must match eight titles in order, and clicking each item must put the matching
 * fragment into R.id.container. shown reads that fragment back through the support fragment
 * manager. itemOf finds a drawer row by any text inside it. The class runs with a 1000dp screen
 * height.
 */
package dk.brarono.dorviren;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.activities.main.MemberMainActivity;
import dk.brarono.dorviren.availablebookings.AvailableBookingsFragment;
import dk.brarono.dorviren.dashboard.MemberDashboardFragment;
import dk.brarono.dorviren.fragments.CustomWebFragment;
import dk.brarono.dorviren.member.settings.MemberSettingsFragment;
import dk.brarono.dorviren.membership.qr.MembershipQrFragment;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.trainingoverview.TrainingOverviewFragment;
import dk.brarono.dorviren.ui.centers.CentersFragment;
import dk.brarono.dorviren.ui.login.MemberLoginActivity;
import dk.brarono.dorviren.vendingmachine.VendingMachinesFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The drawer that the configuration's features build, and the forced logout. */
@Config(qualifiers = "h1000dp")
public class MainScreenTest extends AppTestCase {
    private static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theDrawerListsTheConfiguredItemsAndEachOpensItsScreen() {
        Activity main = logIn();
        assertTrue(main instanceof MemberMainActivity);
        assertTrue(shown(main) instanceof MemberDashboardFragment);

        ViewGroup drawer = main.findViewById(R.id.rvNavigationItems);
        // Titles and screens are parallel lists: the fragment at index i is the one expected after
        // clicking the title at index i.
        List<String> titles = Arrays.asList("Dashboard", "Book a class", "Membership", "Training", "Clubs",
                "Vending machines", "Member web", "Settings");
        List<Class<?>> screens = Arrays.asList(MemberDashboardFragment.class, AvailableBookingsFragment.class,
                MembershipQrFragment.class, TrainingOverviewFragment.class, CentersFragment.class,
                VendingMachinesFragment.class, CustomWebFragment.class, MemberSettingsFragment.class);
        assertEquals(titles, AppHost.texts(drawer));
        // Items are clicked from last to first. The Dashboard, already shown at start, is
        // therefore clicked last, after other screens have replaced it, which proves its item
        // brings it back.
        for (int i = titles.size() - 1; i >= 0; i--) {
            click(itemOf(drawer, titles.get(i)));
            // The title is the assertion message, so a failure names the drawer item that opened
            // the wrong fragment.
            assertEquals(titles.get(i), screens.get(i), shown(main).getClass());
        }
    }

    /**
     * Returns the direct child of the drawer that contains the title anywhere beneath it. With no
     * such child it fails the test with the title as the message.
     */
    private static View itemOf(ViewGroup drawer, String title) {
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if (withText(drawer.getChildAt(i), title) != null) {
                return drawer.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void aRefusedSessionLogsTheMemberOutToTheLoginScreen() {
        Activity main = logIn();
        // After server.reset() the current session is refused, so opening Book a class sends the
        // app back to the login screen and clears the user.
        server.reset();
        Activity after = click(itemOf(main.findViewById(R.id.rvNavigationItems), "Book a class"));

        assertTrue(after instanceof MemberLoginActivity);
        assertNull(SessionManager.INSTANCE.getUser());
    }
}
