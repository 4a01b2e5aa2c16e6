/*
 * Handles item clicks from the favorite-search popup. The delete item asks the stored fragment to
 * show its delete confirmation for the stored search. Every click, whatever the item, is reported
 * as handled by returning true.
 */
package dk.brarono.dorviren.dashboard;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.dorviren.freshfitness.R;

final class FavoriteSearchMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final FavoriteSearchMenuClickListener clickListener;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_delete) {
            MemberDashboardFragment.access$deleteSearch(this.clickListener.fragment, this.clickListener.search);
        }
        return true;
    }

    FavoriteSearchMenuItemClickListener(FavoriteSearchMenuClickListener favoriteSearchMenuClickListener) {
        this.clickListener = favoriteSearchMenuClickListener;
    }
}
