/*
 * Gives each subclass activity a slide-up entry when created and a slide-down exit on back press,
 * while the other screen stays still through no_change.
 */
package dk.brarono.dorviren.activities.main;

import android.os.Bundle;

import com.dorviren.freshfitness.R;

public abstract class TransitionActivity extends androidx.appcompat.app.AppCompatActivity {

	private int enterAnimation = R.anim.slide_up_enter;
	private int exitAnimation = R.anim.slide_down_exit;
	private int noChangeAnimation = R.anim.no_change;

	public int getEnterAnimation() {
		return enterAnimation;
	}

	public int getExitAnimation() {
		return exitAnimation;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This must follow super.onBackPressed, which finishes the activity, so that the override
		// applies to that closing transition.
		overridePendingTransition(noChangeAnimation, getExitAnimation());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(getEnterAnimation(), noChangeAnimation);
	}
}
