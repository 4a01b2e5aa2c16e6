/*
 * Covers work done outside the screens: a push message turned into a notification, registering the
 * device token after login, analytics events for a login, and reloading the configuration after
 * the app has been away. run drives MyFirebaseMessagingService through create, start and destroy
 * with the given intent. awayFor backgrounds the app, moves the stored background time back by the
 * given minutes and brings the app forward. The return therefore sees that much time passed
 * without any real wait.
 */
package dk.brarono.dorviren;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;


import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import dk.brarono.dorviren.activities.main.MemberMainActivity;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.ui.login.MemberLoginActivity;
import dk.brarono.dorviren.utils.push.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubhost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages and the device token, analytics, the configuration reloaded after an hour away. */
public class PushAndLifecycleTest extends AppTestCase {
    /** Runs a service that the app was asked to start, as Android would. */
    private static void run(Intent intent) {
        // startCommand(0, 1) passes no flags and start id 1, handing the intent to the service as
        // a single delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1).destroy();
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The gcm.notification title and body extras become the notification's title and text.
        run(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("from", "gym")
                .putExtra("gcm.notification.title", "Yoga class moved").putExtra("gcm.notification.body", "Hall 2"));

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Yoga class moved", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hall 2", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent opens the app, which lands on the login screen because nobody
        // has logged in in this test.
        shown.get(0).contentIntent.send();
        assertTrue(AppHost.settle() instanceof MemberLoginActivity);
    }

    @Test
    public void theFirstStartsTokenIsRegisteredOnceTheMemberIsIn() {
        logIn();

        // Exactly one device is stored, holding the token saved in AppPreferences and the FIREBASE
        // platform.
        assertEquals(1, server.data().getAsJsonArray("devices").size());
        JsonObject device = server.data().getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals(AppPreferences.getInstance().getFirebaseToken(), device.get("device_token").getAsString());
        assertEquals("FIREBASE", device.get("platform").getAsString());
    }

    @Test
    public void aLoginIsLoggedWithTheScreensShown() {
        // The logged events are cleared first, so only the events from this login are compared.
        FirebaseAnalytics.getLoggedEvents().clear();
        logIn();

        List<String> logged = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.getLoggedEvents()) {
            // screen_view events are recorded by their screen_name and all others by event name.
            // The expected list therefore reads screen Login, event login, then screen Dashboard.
            logged.add(event.first.equals("screen_view") ? event.second.getString("screen_name") : event.first);
        }
        assertEquals(List.of("Login", "login", "Dashboard"), logged);
    }

    /** Sends the app to the background for the given minutes, as the Home key does, and brings it back. */
    private static Activity awayFor(int minutes) {
        AppHost.leave();
        SharedPreferences timestamps = RuntimeEnvironment.getApplication().getSharedPreferences("member_ts", 0);
        // Subtracting minutes times 60,000 ms from ts_background makes the app see that much time
        // in the background; 60 minutes is 3,600,000 ms. A missing key reads as 0.
        timestamps.edit().putLong("ts_background", timestamps.getLong("ts_background", 0) - minutes * 60_000L).apply();
        return AppHost.comeBack();
    }

    @Test
    public void backAfterAnHourTheConfigurationIsLoadedAgain() {
        Activity main = logIn();
        assertTrue(main instanceof MemberMainActivity);
        // The secondary brand color is changed on the server only, so the app shows the new value
        // only after it reloads the configuration.
        server.data().getAsJsonObject("configuration").getAsJsonObject("branding").getAsJsonObject("colors")
                .addProperty("XRP_BRAND_COLOR_SECONDARY", "#123456");

        // After 59 minutes the same activity returns and the old color 0xFFE4572E stays. After 60
        // minutes the configuration is reloaded, and the server's #123456 becomes 0xFF123456.
        assertEquals(main, awayFor(59));
        assertEquals(0xFFE4572E, AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, main));
        awayFor(60);
        assertEquals(0xFF123456, AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, main));
    }
}
