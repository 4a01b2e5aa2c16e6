// The host's part of running the app under Robolectric, its Android host here.
package stubhost;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.MemberApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app here, under Robolectric: it starts the stubs/ server, starts
 * the launcher activity and every activity and service that the app asks for, and runs the main
 * looper until the app settles. It does nothing that the app itself should do.
 */
public final class AppHost {
    private static MemberApiServer server;
    private static Application hosted;
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The activities started for a result: the activity that asked, and the intent it asked with. */
    private static final Map<Activity, Map.Entry<Activity, Intent>> requests = new HashMap<>();

    private AppHost() {
    }

    /**
     * Starts the server once per JVM, and gives it its seed data again on every call. Creates the
     * content providers that the manifest declares, as Android does when it starts the app.
     */
    public static MemberApiServer server() {
        Application app = RuntimeEnvironment.getApplication();
        if (hosted != app) {
            hosted = app;
            try {
                for (ProviderInfo provider : app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                    Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        if (server == null) {
            try {
                server = MemberApiServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            server.reset();
        }
        return server;
    }

    /** Stops the server; the next call of server() starts it again. */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Starts the manifest's launcher activity and follows the app until it settles. */
    public static Activity launch() {
        started.clear();
        requests.clear();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    /** Starts an activity for the given intent, as the system would, and follows the app until it settles. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            open(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /**
     * Runs the main looper, starting each activity that the app asks for, until nothing has
     * happened for a while; answers the activity in front.
     */
    public static Activity settle() {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 600) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            // Time goes on, as on a device: delayed work comes due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Logged beside it, with the request code (-1 unless it was started for a result)
            ShadowActivity.IntentForResult asked = front() == null ? null : shadowOf(front()).getNextStartedActivityForResult();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity from = front();
                    Activity opened = open(type, next);
                    if (asked != null && asked.intent == next && asked.requestCode >= 0) {
                        requests.put(opened, Map.entry(from, next));
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                busy = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                try {
                    Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                    Robolectric.buildService(type, service).create().startCommand(0, 1).destroy();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                busy = true;
            }
            busy |= endFinished();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else {
                sleep();
            }
        }
        return front();
    }

    /** Starts an activity over the one in front, which Android pauses and then stops. */
    private static Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> under = null;
        for (ActivityController<? extends Activity> activity : started) {
            if (stateOf(activity).isAtLeast(Lifecycle.State.RESUMED)) {
                under = activity.pause();
            }
        }
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, intent).setup();
        started.add(opened);
        if (under != null) {
            under.stop();
        }
        return opened.get();
    }

    /**
     * Ends each activity that finished, as Android does, hands its result to the activity that
     * started it for one, and brings the one in front back.
     */
    private static boolean endFinished() {
        boolean ended = false;
        Map<Activity, Runnable> results = new HashMap<>();
        for (ActivityController<? extends Activity> activity : started) {
            if (activity.get().isFinishing() && !activity.get().isDestroyed()) {
                if (stateOf(activity).isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.pause();
                }
                if (stateOf(activity).isAtLeast(Lifecycle.State.STARTED)) {
                    activity.stop();
                }
                activity.destroy();
                ended = true;
                Map.Entry<Activity, Intent> request = requests.remove(activity.get());
                if (request != null) {
                    ShadowActivity finished = shadowOf(activity.get());
                    results.put(request.getKey(), () -> shadowOf(request.getKey())
                            .receiveResult(request.getValue(), finished.getResultCode(), finished.getResultIntent()));
                }
            }
        }
        for (ActivityController<? extends Activity> activity : started) {
            boolean back = ended && activity.get() == front() && !stateOf(activity).isAtLeast(Lifecycle.State.STARTED);
            if (back) {
                activity.restart();
            }
            // Android hands the result over before the activity resumes
            Runnable result = results.get(activity.get());
            if (result != null && !activity.get().isDestroyed()) {
                result.run();
            }
            if (back) {
                activity.resume();
            }
        }
        return ended;
    }

    private static Lifecycle.State stateOf(ActivityController<? extends Activity> activity) {
        return ((LifecycleOwner) activity.get()).getLifecycle().getCurrentState();
    }

    /** The Home key: Android pauses and stops the activity in front, and time goes on. */
    public static void leave() {
        for (ActivityController<? extends Activity> activity : started) {
            if (stateOf(activity).isAtLeast(Lifecycle.State.RESUMED)) {
                activity.pause().stop();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Back to the app: Android starts and resumes the activity in front again. */
    public static Activity comeBack() {
        for (ActivityController<? extends Activity> activity : started) {
            if (activity.get() == front() && !stateOf(activity).isAtLeast(Lifecycle.State.STARTED)) {
                activity.restart().resume();
            }
        }
        return settle();
    }

    /** The last started activity that has not finished. */
    public static Activity front() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** The texts that the activity's screen shows. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
