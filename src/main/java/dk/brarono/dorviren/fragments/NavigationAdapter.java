/*
 * Shows navigation drawer entries in a RecyclerView and tracks which one is selected. submitList
 * hands each list to ListAdapter for diffing and also keeps it in items, which selectItem searches
 * to set selectedPosition. selectItem therefore needs an earlier non-null submitList. Each bind
 * restyles the row from AppPreferences colors, marks it selected when its position equals
 * selectedPosition, and loads an image from the subtitle or falls back to the icon resource. A
 * click stores the row's position, redraws every row, then reports the item to the listener.
 */
package dk.brarono.dorviren.fragments;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorviren.freshfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.model.navigation.NavigationItem;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationAdapter extends ListAdapter<NavigationItem, NavigationAdapter.NavigationItemViewHolder> {
    private final NavigationItemListener callback;
    /**
     * Last non-null list passed to submitList; it stays null until then. A null submission keeps
     * the previous list here even though ListAdapter clears its own.
     */
    private List<NavigationItem> items;
    /**
     * Adapter position of the selected row; it starts at 0, so the first row shows as selected
     * until something else is chosen.
     */
    private int selectedPosition;

    public interface NavigationItemListener {
        void onItemClick(NavigationItem navigationItem);
    }

    @Override
    public void submitList(List<NavigationItem> list) {
        super.submitList(list);
        if (list != null) {
            this.items = list;
        }
    }

    public NavigationAdapter(NavigationItemListener navigationItemListener) {
        super(new NavigationDiffCallback());
        Intrinsics.checkNotNullParameter(navigationItemListener, "callback");
        this.callback = navigationItemListener;
    }

    public final NavigationItemListener getCallback() {
        return this.callback;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onBindViewHolder(NavigationItemViewHolder navigationItemViewHolder, int i) {
        Intrinsics.checkNotNullParameter(navigationItemViewHolder, "holder");
        NavigationItem item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        navigationItemViewHolder.bind(item);
    }

    @Override
    public NavigationItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_navigation, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new NavigationItemViewHolder(inflate);
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    public final void selectItem(NavigationItem navigationItem) {
        Intrinsics.checkNotNullParameter(navigationItem, "item");
        List<NavigationItem> list = this.items;
        if (list != null) {
            // indexOf uses NavigationItem.equals and returns the first match, or -1 when the item
            // is absent, in which case no row is marked selected.
            this.selectedPosition = list.indexOf(navigationItem);
            // A full refresh is needed because both the old and new selected rows must redraw, and
            // the list data itself has not changed for DiffUtil to detect.
            notifyDataSetChanged();
            return;
        }
        // Reached when submitList was never called with a non-null list; the call throws instead
        // of returning.
        Intrinsics.throwUninitializedPropertyAccessException("list");
        throw null;
    }

    public static final class NavigationDiffCallback extends DiffUtil.ItemCallback<NavigationItem> {
        @Override
        public boolean areItemsTheSame(NavigationItem navigationItem, NavigationItem navigationItem2) {
            Intrinsics.checkNotNullParameter(navigationItem, "oldItem");
            Intrinsics.checkNotNullParameter(navigationItem2, "newItem");
            // Rows count as the same entry when icon resource and detail match. Only the title is
            // compared for content, so a title change rebinds the existing row.
            return navigationItem.getIconRes() == navigationItem2.getIconRes() && Intrinsics.areEqual(navigationItem.getDetail(), navigationItem2.getDetail());
        }

        @Override
        public boolean areContentsTheSame(NavigationItem navigationItem, NavigationItem navigationItem2) {
            Intrinsics.checkNotNullParameter(navigationItem, "oldItem");
            Intrinsics.checkNotNullParameter(navigationItem2, "newItem");
            return Intrinsics.areEqual(navigationItem.getTitle(), navigationItem2.getTitle());
        }
    }

    public final class NavigationItemViewHolder extends RecyclerView.ViewHolder {
        public NavigationItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }

        public final void bind(final NavigationItem navigationItem) {
            Intrinsics.checkNotNullParameter(navigationItem, "item");
            View view = this.itemView;
            boolean subtitleEmpty = true;
            // getAdapterPosition, not the bound index, is compared with selectedPosition, so the
            // state follows the row's current place in the adapter.
            view.setSelected(NavigationAdapter.this.getSelectedPosition() == getAdapterPosition());
            Drawable drawable = view.getResources().getDrawable(R.drawable.item_navigation_background_selector);
            // ColorStateList takes the first state set that matches, so the trailing empty set
            // acts as the fallback. Here the fallback color is 0, which is fully transparent.
            DrawableCompat.setTintList(drawable, new ColorStateList(new int[][]{new int[]{16842913}, new int[0]}, new int[]{AppPreferences.Companion.getInstance().getColor(ColorKey.MENU_BACKGROUND_COLOR_SELECTED, view.getContext()), 0}));
            ViewCompat.setBackground((LinearLayout) view.findViewById(ViewIds.navigation_drawer_item_bg), drawable);
            // The first three state sets all use the selected text color; the empty set gives the
            // deselected color for any other state.
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{16842913}, new int[]{16842919}, new int[]{16842908}, new int[0]}, new int[]{AppPreferences.Companion.getInstance().getColor(ColorKey.MENU_ITEM_TEXT_COLOR_SELECTED, view.getContext()), AppPreferences.Companion.getInstance().getColor(ColorKey.MENU_ITEM_TEXT_COLOR_SELECTED, view.getContext()), AppPreferences.Companion.getInstance().getColor(ColorKey.MENU_ITEM_TEXT_COLOR_SELECTED, view.getContext()), AppPreferences.Companion.getInstance().getColor(ColorKey.MENU_ITEM_TEXT_COLOR_DESELECTED, view.getContext())});
            TextView textView = (TextView) view.findViewById(ViewIds.title);
            Intrinsics.checkNotNullExpressionValue(textView, "title");
            textView.setText(navigationItem.getTitle());
            ImageView imageView = (ImageView) view.findViewById(ViewIds.ivOverlay);
            Intrinsics.checkNotNullExpressionValue(imageView, "ivOverlay");
            // The overlay is hidden on every bind, so a reused view never keeps it visible from an
            // earlier item.
            imageView.setVisibility(View.INVISIBLE);
            ((TextView) view.findViewById(ViewIds.title)).setTextColor(colorStateList);
            // A null or empty subtitle leaves subtitleEmpty true and the static icon is used; any
            // other subtitle is passed to Glide as the image source.
            if (!(navigationItem.getSubtitle() == null || navigationItem.getSubtitle().length() == 0)) {
                subtitleEmpty = false;
            }
            if (subtitleEmpty) {
                // Clearing this view's Glide request first stops an earlier load for a reused view
                // from replacing the icon set next.
                Glide.with(view.getContext()).clear((CircleImageView) view.findViewById(ViewIds.icon));
                ((CircleImageView) view.findViewById(ViewIds.icon)).setImageResource(navigationItem.getIconRes());
            } else {
                // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk
                // for later binds.
                RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(navigationItem.getSubtitle()).diskCacheStrategy(DiskCacheStrategy.ALL);
                Intrinsics.checkNotNullExpressionValue(requestBuilder.into((CircleImageView) view.findViewById(ViewIds.icon)), "Glide.with(itemView.cont\u2026     .into(itemView.icon)");
            }
            view.setSelected(getAdapterPosition() == NavigationAdapter.this.getSelectedPosition());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // The position is read at click time, so it reflects moves since bind.
                    // notifyDataSetChanged then rebinds every row to update highlighting before
                    // the listener runs.
                    NavigationAdapter.this.setSelectedPosition(getAdapterPosition());
                    NavigationAdapter.this.notifyDataSetChanged();
                    NavigationAdapter.this.getCallback().onItemClick(navigationItem);
                }
            });
        }
    }
}
