/*
 * Callbacks for a center list that report a clicked center and read or set its favorite flag.
 */
package dk.brarono.dorviren.activityselect;

import dk.dorviren.entities.Center;

public interface CenterFavoritesListener {
    void onCenterClicked(Center center);

    boolean isCenterFavorite(Center center);

    void setCenterFavorite(Center center, boolean favorite);
}
