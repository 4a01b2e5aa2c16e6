package dk.brarono.dorviren.activities.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.h_2;

import com.dorviren.freshfitness.R;

import d.f.a.a;
import d.f.a.d_2;

import dk.brarono.dorviren.fragments.NavigationFragment;

import java.util.List;

/**
 * Base for screens whose content is a stack of fragments in R.id.container, driven by
 * navController.
 */
public abstract class NavigationActivity extends TransitionActivity
		implements NavigationFragment.NavigationCallbacks {

	protected a navController;

	private d_2 buildNavOptions() {
		d_2.a builder = d_2.k.a();
		builder.c(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);

		return builder.a();
	}

	protected final a getNavController() {
		return navController;
	}

	/**
	 * Assigns the field before configuring it, so onSaveInstanceState and onBackPressed can reach
	 * it. Subclasses must call this themselves.
	 */
	protected final void setupNavController(@Nullable Bundle savedInstanceState) {
		final h_2 fragmentManager = M();
		final a navController = new a(fragmentManager, R.id.container);
		this.navController = navController;

		navController.C(getRootFragments());
		navController.B(buildNavOptions());
		navController.p(0, savedInstanceState);
	}

	@Override
	public void navigateBack() {
		if (navController.q()) {
			return;
		}

		a.u(navController, null, 1, null);
	}

	public final void restartApp() {
		// getLaunchIntentForPackage may return null, and then no restart happens. CLEAR_TASK only
		// works together with NEW_TASK; the pair empties the current task and starts the launch
		// activity as its new root.
		final Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());

		if (i != null) {
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}


	@Override
	public void onBackPressed() {
		if (navController == null) {
			finish();
			return;
		}

		final Fragment f = navController.l();
		final NavigationFragment fragment = (f instanceof NavigationFragment) ? (NavigationFragment) f : null;
		if (fragment == null || !fragment.hasCustomToolbar()) {
			if (navController.q()) {
				finish();
			} else {
				navigateBack();
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		n.a.a.a("navFrag onCreate()");

		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// This is null until setupNavController runs, and then no navigation state is saved.
		if (navController != null) {
			navController.s(outState);
		}
	}

	@Override
	public void onFragmentReplaced(@NonNull Fragment fragment) {
		a.x(navController, fragment, null, 2, null);
	}

	public abstract int getLayoutId();

	public abstract List<Fragment> getRootFragments();

}
