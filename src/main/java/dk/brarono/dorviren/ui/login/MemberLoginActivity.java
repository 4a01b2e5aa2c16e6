/*
 * Hosts the login screen. NavigationActivity is given LoginFragment as its single root fragment
 * and activity_login as its layout. onCreate sets the login status-bar color and clears the
 * light-status-bar flag before setupNavController runs with the saved state.
 */
package dk.brarono.dorviren.ui.login;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.activities.main.NavigationActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class MemberLoginActivity extends NavigationActivity {
    private final void configureStatusBar() {
        Window it = getWindow();
        it.setStatusBarColor(getColor(R.color.status_bar_color_login));
        // false selects the branch of setLightStatusBar that sets visibility to 0, so the status
        // bar does not use the light style over the login color.
        boolean itemId = false;
        this.setLightStatusBar(itemId);
    }

    private final void setLightStatusBar(boolean itemId) {
        Window window;
        View decorView;
        if (itemId) {
            window = this.getWindow();
            decorView = window.getDecorView();
            // 8192 = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.setSystemUiVisibility(8192);
        } else {
            window = this.getWindow();
            decorView = window.getDecorView();
            // Setting 0 clears every system UI visibility flag on the decor view, not only the
            // light-status-bar one.
            decorView.setSystemUiVisibility(0);
        }

    }


    @Override
    public List<Fragment> getRootFragments() {

        return CollectionsKt.listOf(new Fragment[]{new LoginFragment()});
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.configureStatusBar();
        Timber.d("navFrag. onCreate()");
        this.setupNavController(savedInstanceState);


    }
}
