package app.search.adapters.items;

import dk.dorviren.entities.Center;

/**
 * One row of the center selection list: a header (view type 0), a center (1) or the "select all"
 * row (2). Selectable center rows toggle their center in the search; the others show a distance.
 */
public final class ListItem {
    private final int viewType;
    private final boolean clickable;
    private final String title;
    private boolean selectable;
    private boolean favorite;
    private Center center;

    public ListItem(int viewType, boolean clickable, String title) {
        this.viewType = viewType;
        this.clickable = clickable;
        this.title = title;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSelectable() {
        return this.selectable;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Marks the user's home center.
     */
    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final Center getCenter() {
        return this.center;
    }

    public final void setCenter(Center center) {
        this.center = center;
    }
}
