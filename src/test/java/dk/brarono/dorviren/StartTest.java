/*
 * Checks where the app's start lands. AppHost.launch() runs the start and returns the activity in
 * front: login after a fresh install, once the configuration and the brand colours are stored; the
 * splash screen with a retry button while the server is unreachable; and home when a session is
 * saved, after the user has been loaded again.
 */
package dk.brarono.dorviren;

import android.app.Activity;
import android.view.View;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.activities.SplashActivity;
import dk.brarono.dorviren.activities.main.MemberMainActivity;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.ui.login.MemberLoginActivity;

import org.junit.Test;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start loads the configuration and the brand colours, then routes to login or home. */
public class StartTest extends AppTestCase {
    @Test
    public void aFreshInstallSavesTheConfigurationAndOpensLogin() {
        Activity activity = AppHost.launch();

        assertTrue(activity instanceof MemberLoginActivity);
        assertNotNull(AppPreferences.getInstance().getConfiguration());
        assertEquals(0xFFE4572E, AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, activity));
    }

    @Test
    public void anUnreachableServerShowsRetryAndATapLoadsAgain() {
        // With the server stopped before launch, the configuration cannot load, so the start stays
        // on the splash screen.
        AppHost.stopServer();
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);
        View retry = splash.findViewById(R.id.refreshButton);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The server is back before the tap, so the retry completes the start and opens login.
        AppHost.server();
        assertTrue(click(retry) instanceof MemberLoginActivity);
    }

    @Test
    public void aSavedSessionLoadsTheUserAndOpensHome() throws Exception {
        startSession();
        // What a new process holds: the stored header, no user yet
        SessionManager.INSTANCE.setUser(null);

        assertTrue(AppHost.launch() instanceof MemberMainActivity);
        // Home opens only after the start has fetched the user for the stored session.
        assertEquals("member@gym.example", SessionManager.INSTANCE.getUser().getEmail());
    }
}
