/*
 * Shows the list of centers. onCreate sets the layout, colors the status bar from app preferences,
 * makes the action bar's up button a tinted close icon with the center-list title, and places a
 * CentersFragment in the container. Choosing the home item finishes the activity.
 */
package dk.brarono.dorviren.ui.centers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;

import timber.log.Timber;

public final class CentersActivity extends AppCompatActivity {
    private final void applyStatusBarStyle() {
        Window window = getWindow();
        window.setStatusBarColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BAR_BACKGROUND_COLOR, this));
        setLightStatusBar(true);
    }

    private final void setLightStatusBar(boolean light) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (light) {
            // light status bar: dark status bar icons
            decorView.setSystemUiVisibility(8192);
        } else {
            // Clearing to 0 restores light icons, but it also drops any other system UI flags set
            // on the decor view.
            decorView.setSystemUiVisibility(0);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Timber.d("navFrag. onCreate()");
        setContentView(R.layout.activity_centers);
        applyStatusBarStyle();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The drawable is tinted before it becomes the up indicator. If it is null, null is passed
        // on and the action bar uses its theme default.
        Drawable drawable = getDrawable(R.drawable.ic_close_white_24dp);
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(this, R.color.toolbar_text));
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeAsUpIndicator(drawable);
        }
        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setTitle(getString(R.string.viewTitle_centerList));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CentersFragment.Companion companion = CentersFragment.Companion;
        String string = getString(R.string.viewTitle_centerList);
        // replace drops any fragment already in the container, including one restored after
        // recreation, so each onCreate shows a new CentersFragment.
        transaction.replace(R.id.container, companion.newInstance(string, true));
        transaction.commit();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is the close button enabled in onCreate.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
