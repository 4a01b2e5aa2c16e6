/*
 * Singleton listener for the hide-full-classes switch that only writes the checked state into the
 * app preferences. The fragment's list reads the switch when it next builds rows.
 */
package dk.brarono.dorviren.availablebookings;

import android.widget.CompoundButton;

import dk.brarono.dorviren.theme.AppPreferences;

final class FavoriteFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final FavoriteFilterCheckListener INSTANCE = new FavoriteFilterCheckListener();

    FavoriteFilterCheckListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppPreferences.Companion.getInstance().setHideFullClasses(isChecked);
    }
}
