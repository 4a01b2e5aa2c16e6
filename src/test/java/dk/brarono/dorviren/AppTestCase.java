package dk.brarono.dorviren;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.location.LocationTracker;
import dk.brarono.dorviren.n.search.SearchManager;
import dk.brarono.dorviren.requests.ApiClient;
import dk.brarono.dorviren.requests.URLUtils;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.SessionManager;
import dk.dorviren.data.remote.ApiService;
import dk.dorviren.data.remote.UserApi;
import dk.dorviren.entities.LoginParameter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubhost.AppHost;
import stubserver.MemberApiServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app as its host starts it, against the stubs/ server with its seed data. The process
 * state that a real start would not have is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected MemberApiServer server;

    @Before
    public void startServer() {
        server = AppHost.server();
    }

    @After
    public void endProcess() {
        SessionManager.INSTANCE.logout();
        AppPreferences.setInstance(null);
        ApiService.ApiHolder.INSTANCE.clearInstance();
        UserApi.UserApiHolder.INSTANCE.clearInstance();
        ApiClient.Companion.clearInstance();
        LocationTracker.setInstance(null);
        URLUtils.INSTANCE.addMaxScopeParameter("");
        ReflectionHelpers.setStaticField(SearchManager.class, "instance", null);
        // A new process: ProcessLifecycleOwner counts no activity and holds no observer of this test
        Object process = ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
        ReflectionHelpers.setField(process, "mRegistry", new LifecycleRegistry((LifecycleOwner) process));
    }

    /** Starts a session of the seeded member through the app's login call, as the login screen does. */
    protected static void startSession() throws java.io.IOException {
        SessionManager.INSTANCE.setLoginResponse(ApiService.ApiHolder.INSTANCE.getInstance()
                .login(new LoginParameter("member@gym.example", "secret1")).execute().body());
    }

    /** Logs the seeded member in on the login screen and answers the screen reached. */
    protected Activity logIn() {
        Activity login = AppHost.launch();
        type(login, R.id.edit_username, "member@gym.example");
        type(login, R.id.edit_password, "secret1");
        login.findViewById(R.id.login_layout).performClick();
        return AppHost.settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static Activity click(View view) {
        assertTrue(view.performClick());
        return AppHost.settle();
    }

    protected static boolean shows(Activity activity, String text) {
        return AppHost.texts(activity).contains(text);
    }

    /** Taps the item of the popup menu on screen that has this title. */
    protected static Activity clickPopupItem(String title) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView list = find(roots.get(r), ListView.class);
            for (int i = 0; list != null && i < list.getCount(); i++) {
                if (title.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                    return AppHost.settle();
                }
            }
        }
        throw new AssertionError("No popup item " + title);
    }

    /** Taps the button of the dialog on screen that has this text. */
    protected static Activity clickDialogButton(String text) {
        View button = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue(text, button != null && button.performClick());
        return AppHost.settle();
    }

    /** The row of a list or container that holds this text. */
    protected static View rowOf(ViewGroup list, String text) {
        View view = withText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
