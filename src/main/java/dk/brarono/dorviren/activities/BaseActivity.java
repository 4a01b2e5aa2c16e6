/*
 * Provides the common screen setup for this package's activities. A subclass hands over its root
 * view and its toolbar, and onCreate styles the status bar, installs the view and turns the
 * toolbar into an action bar with a back arrow, tinted from AppPreferences. A subclass must call
 * setToolbar and prepare whatever createContentView returns before it calls super.onCreate. Later
 * lifecycle steps log each resume to Crashlytics, report the subclass's analytics screen, and
 * register an optional ApiClient listener from onStart to onStop.
 */
package dk.brarono.dorviren.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorviren.firebase.Analytics;
import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dk.brarono.dorviren.requests.ApiClient;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;

import java.util.Arrays;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Taken from the ApiClient singleton when the activity object is constructed; onStart and
     * onStop still null-check it.
     */
    private ApiClient apiClient = ApiClient.Companion.getInstance();
    private Toolbar toolbar;

    /**
     * If the toolbar was never set, the tint is skipped. The title is set for any getTitleResId
     * result except -1, and the back arrow is added because showBackButton returns true.
     */
    private final void initActionBar() {
        if (hasActionBar()) {
            setSupportActionBar(toolbar);
            Toolbar toolbar = this.toolbar;
            if (toolbar != null) {
                toolbar.setBackgroundColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BAR_BACKGROUND_COLOR,
                        getApplicationContext()));
            }
            ActionBar actionBar = getSupportActionBar();
            if (actionBar == null) {
                return;
            }
            Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar ?: return");
            Timber.d("initActionBar() actionBar not null");
            if (getTitleResId() != -1) {
                actionBar.setTitle(getTitleResId());
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            if (showBackButton()) {
                Timber.d("showBackButton = true");
                actionBar.setDisplayHomeAsUpEnabled(true);
                ActionBar supportActionBar = getSupportActionBar();
                Intrinsics.checkNotNull(supportActionBar);
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            }
        }
    }

    protected abstract View createContentView();

    abstract protected Screen getAnalyticsScreen();

    protected ApiClient.ApiClientListener getApiClientListener() {
        return null;
    }

    protected final ApiClient getApiClient() {
        return this.apiClient;
    }

    abstract protected int getTitleResId();

    protected final Toolbar getToolbar() {
        return this.toolbar;
    }

    /**
     * Final and always true, so subclasses cannot switch off the action bar setup in
     * initActionBar.
     */
    protected final boolean hasActionBar() {
        return true;
    }

    /**
     * Final and always true, so initActionBar always installs the ic_arrow_back up indicator.
     */
    protected final boolean showBackButton() {
        return true;
    }

    /**
     * Ignores ids of 0 or below; with an id above 0 and no support action bar, checkNotNull
     * throws.
     */
    protected final void setActionBarTitle(int resId) {
        if (hasActionBar()
                && resId > 0) {
            ActionBar actionBar = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setTitle(resId);
        }
    }

    protected final void applyStatusBarStyle() {
        Window window = getWindow();
        int color = R.color.status_bar_color;
        Intrinsics.checkNotNullExpressionValue(window, "window");
        window.setStatusBarColor(getColor(color));
        setLightStatusBar(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; it only touches the window, so it does not need the content
        // view.
        applyStatusBarStyle();
        super.onCreate(savedInstanceState);
        Timber.d("navFrag. onCreate()");
        View contentView = createContentView();
        setContentView(contentView);
        // Runs after setContentView, so the subclass's toolbar is already part of the displayed
        // layout when it becomes the support action bar.
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The action bar's home item is handled like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance()
                .log(String.format("Resuming: %s", Arrays.copyOf(new Object[]{getClass().getCanonicalName()}, 1)));
        if (getAnalyticsScreen() != null) {
            Screen screen = getAnalyticsScreen();
            Intrinsics.checkNotNull(screen);
            Analytics.instance.trackScreen(this, screen);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getApiClientListener is called again here and in onStop, so an override that returns a
        // new object on each call would hand removeApiClientListener a different object from the
        // one that was added.
        if (getApiClientListener() != null) {
            ApiClient apiClient = this.apiClient;
            if (apiClient != null) {
                apiClient.addApiClientListener(getApiClientListener());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getApiClientListener() != null) {
            ApiClient apiClient = this.apiClient;
            if (apiClient != null) {
                apiClient.removeApiClientListener(getApiClientListener());
            }
        }
    }

    protected final void setLightStatusBar(boolean uiLight) {
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decor = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decor, "window.decorView");
        if (uiLight) {
            // Passing 0 replaces every system UI visibility flag, so the false branch clears
            // whatever the true branch set, along with any other flags.
            decor.setSystemUiVisibility(8192);
        } else {
            decor.setSystemUiVisibility(0);
        }
    }

    protected final void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
