/*
 * Opens the popup menu for one favorite-search row. Each click builds a new PopupMenu anchored at
 * the tapped view and inflated from pop_over_favorite_searches. Item clicks go to
 * FavoriteSearchMenuItemClickListener, which reads the fragment and the search held here.
 */
package dk.brarono.dorviren.dashboard;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.Search;

final class FavoriteSearchMenuClickListener implements View.OnClickListener {
    final MemberDashboardFragment fragment;
    final Search search;

    @Override
    public final void onClick(View it) {
        PopupMenu popupMenu = new PopupMenu(this.fragment.requireContext(), it);
        popupMenu.setOnMenuItemClickListener(new FavoriteSearchMenuItemClickListener(this));
        popupMenu.inflate(R.menu.pop_over_favorite_searches);
        popupMenu.show();
    }

    FavoriteSearchMenuClickListener(MemberDashboardFragment memberDashboardFragment, Search search) {
        this.fragment = memberDashboardFragment;
        this.search = search;
    }
}
