/*
 * Callbacks for an activity list that read and set an activity's favorite flag and report clicks.
 */
package dk.brarono.dorviren.activityselect;

import dk.dorviren.entities.Activity;

public interface ActivityListener {
    boolean isActivityFavorite(Activity activity);

    void onActivityClicked(Activity activity);

    void setActivityFavorite(Activity activity, boolean favorite);
}
