/*
 * Hosts stack-based fragment navigation in the R.id.container view through a FragNavController,
 * with slide animations on push and pop. Subclasses supply the layout and the root fragments.
 * onCreate sets the content view, and setupNavController must run after that and before
 * navigateBack or onFragmentReplaced, which use navController without a null check. Fragments
 * drive navigation through the NavigationCallbacks methods, pushing with onFragmentReplaced and
 * popping with navigateBack.
 */
package dk.brarono.dorviren.activities.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorviren.freshfitness.R;

import com.ncapdevi.fragnav.FragNavController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;

import dk.brarono.dorviren.fragments.NavigationFragment;

import java.util.List;

import timber.log.Timber;

public abstract class NavigationActivity extends TransitionActivity
		implements NavigationFragment.NavigationCallbacks {

	protected FragNavController navController;

	private FragNavTransactionOptions buildNavOptions() {
		FragNavTransactionOptions.Builder builder = FragNavTransactionOptions.newBuilder();
		// The four animations are enter, exit, pop-enter and pop-exit, so a push slides in from
		// the right and a pop slides back in from the left.
		builder.customAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);

		return builder.build();
	}

	protected final FragNavController getNavController() {
		return navController;
	}

	protected final void setupNavController(@Nullable Bundle savedInstanceState) {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragNavController navController = new FragNavController(fragmentManager, R.id.container);
		this.navController = navController;

		// Roots must be set before initialize. Index 0 starts on the first root, and a non-null
		// bundle restores the saved stacks.
		navController.setRootFragments(getRootFragments());
		navController.setDefaultTransactionOptions(buildNavOptions());
		navController.initialize(0, savedInstanceState);
	}

	@Override
	public void navigateBack() {
		// A root fragment has nothing beneath it to pop, so the call does nothing.
		if (navController.isRootFragment()) {
			return;
		}

		navController.popFragment();
	}

	public final void restartApp() {
		// This is null when the package has no launch activity, and then nothing happens.
		final Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());

		if (i != null) {
			// CLEAR_TASK together with NEW_TASK clears the current task and starts the launch
			// activity fresh.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}


	@Override
	public void onBackPressed() {
		// This does not call super, so TransitionActivity's exit animation is not applied on this
		// path.
		if (navController == null) {
			finish();
			return;
		}

		final Fragment f = navController.getCurrentFrag();
		final NavigationFragment fragment = (f instanceof NavigationFragment) ? (NavigationFragment) f : null;
		// When the current fragment has its own toolbar, the press is ignored here.
		if (fragment == null || !fragment.hasCustomToolbar()) {
			if (navController.isRootFragment()) {
				finish();
			} else {
				navigateBack();
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		Timber.d("navFrag onCreate()");

		super.onCreate(savedInstanceState);
		// The layout must contain R.id.container, because setupNavController commits fragments
		// into it.
		setContentView(getLayoutId());
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (navController != null) {
			// Saves the stacks so that initialize can restore them after recreation.
			navController.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onFragmentReplaced(@NonNull Fragment fragment) {
		// Pushes onto the current stack with the default slide options.
		navController.pushFragment(fragment);
	}

	public abstract int getLayoutId();

	public abstract List<Fragment> getRootFragments();

}
