// The start command's launcher: runs the app under Robolectric against the stubs/ server.
package stubhost;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's launcher (see README): Robolectric, the app's host here, creates
 * MemberApplication; this starts the launcher activity against the stubs/ server, runs the app
 * until it settles, and prints the activity reached and the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppHost.server();
        Activity activity = AppHost.launch();
        System.out.println("\nScreen reached: " + activity.getClass().getName());
        for (String text : AppHost.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
