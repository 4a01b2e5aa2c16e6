/*
 * Exercises the login screen: a successful login that stores the session, a refused or failed
 * login, the forgot-password form, and switching the server domain. Tests start from
 * AppHost.launch() or logIn() and type into fields by id. The Activity that click or
 * AppHost.settle returns shows which screen is now on top. Server effects are read back from
 * server.data(), and session state from SessionManager and AppPreferences.
 */
package dk.brarono.dorviren;

import android.app.Activity;
import android.app.Dialog;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.activities.main.MemberMainActivity;
import dk.brarono.dorviren.requests.URLUtils;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.ui.login.MemberLoginActivity;
import dk.dorviren.data.remote.RetrofitHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, forgot password, change the server domain. */
public class LoginTest extends AppTestCase {
    @Test
    public void theMemberLogsInAndReachesTheMainScreen() {
        // The header kept by SessionManager must equal the one persisted in AppPreferences, so
        // both hold the same credentials after a login.
        assertTrue(logIn() instanceof MemberMainActivity);
        assertNotNull(SessionManager.INSTANCE.getUser());
        assertEquals(SessionManager.INSTANCE.getAuthHeader(), AppPreferences.getInstance().getBasicUserAuthenticationString());
    }

    @Test
    public void aWrongPasswordOrAnUnreachableServerIsRefusedWithItsMessageAndAnEmptyOneCannotBeSent() {
        Activity login = AppHost.launch();
        type(login, R.id.edit_username, "member@gym.example");
        // With the password empty the login button stays disabled; any non-empty text enables it,
        // even a wrong password.
        type(login, R.id.edit_password, "");
        assertFalse(login.findViewById(R.id.login_layout).isEnabled());

        type(login, R.id.edit_password, "wrong-password");
        assertTrue(login.findViewById(R.id.login_layout).isEnabled());
        Activity after = click(login.findViewById(R.id.login_layout));
        // A refused login keeps the member on the login screen and shows the login error text.
        assertTrue(after instanceof MemberLoginActivity);
        assertTrue(shows(after, after.getString(R.string.login_error_message)));

        // With the server stopped, even secret1, the password that logs in elsewhere, fails with
        // the network error message, and no user is kept in the session.
        AppHost.stopServer();
        type(login, R.id.edit_password, "secret1");
        after = click(login.findViewById(R.id.login_layout));
        assertTrue(shows(after, after.getString(R.string.alertMessage_login_networkError)));
        assertNull(SessionManager.INSTANCE.getUser());
    }

    @Test
    public void forgotPasswordSendsTheAddressEachTimeAndAnUnknownOneShowsTheError() {
        // The forgot-password link opens the reset form within the same login activity, so later
        // lookups and clicks keep using login.
        Activity login = click(AppHost.launch().findViewById(R.id.forgotten_password));
        type(login, R.id.forgotEditUsername, "nobody@gym.example");
        click(login.findViewById(R.id.forgotBtn));
        // An unknown address shows a not-found message and records no reset request. A known one
        // shows the reset dialog and adds one entry to password_reset_requests.
        assertTrue(shows(login, "No member was found with that e-mail or username"));

        type(login, R.id.forgotEditUsername, "member@gym.example");
        click(login.findViewById(R.id.forgotBtn));
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(answer.getWindow().getDecorView()).contains(login.getString(R.string.alert_message_password_reset)));
        assertEquals(1, server.data().getAsJsonArray("password_reset_requests").size());

        // Opened again from the same login screen, it sends a second reset
        click(login.findViewById(R.id.forgotten_password));
        type(login, R.id.forgotEditUsername, "member@gym.example");
        click(login.findViewById(R.id.forgotBtn));
        assertEquals(2, server.data().getAsJsonArray("password_reset_requests").size());
    }

    @Test
    public void aNewDomainTakesTheNextCalls() {
        Activity login = click(AppHost.launch().findViewById(R.id.change_domain));
        type(login, R.id.inputDomain, "gym2.example");
        // The save action sits in the options menu, so it is clicked through the shadow activity
        // rather than through a view.
        shadowOf(login).clickMenuItem(R.id.action_save);
        // The app restarts on the new domain and loads its configuration there
        login = AppHost.settle();
        assertTrue(login instanceof MemberLoginActivity);

        assertEquals("gym2.example", AppPreferences.getInstance().getDomain());
        assertEquals("https://gym2.example/mapi/v1/", RetrofitHelper.INSTANCE.getBaseUrl());
        assertTrue(URLUtils.INSTANCE.getUserUrl().startsWith("https://gym2.example/mapi/v1/"));
        type(login, R.id.edit_username, "member@gym.example");
        type(login, R.id.edit_password, "secret1");
        assertTrue(click(login.findViewById(R.id.login_layout)) instanceof MemberMainActivity);
    }
}
