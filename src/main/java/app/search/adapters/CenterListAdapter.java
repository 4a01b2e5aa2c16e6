/*
 * Builds a mixed RecyclerView list of centers from ListItem entries, where each entry picks one of
 * three row kinds through its view type: a header, a center row, or a select-all text row.
 * onCreateViewHolder inflates the layout for the type, and onBindViewHolder casts the holder back
 * by the same type number before binding it with the adapter's context and the matching callback.
 * Selectable center rows act as favorites: their selected state comes from
 * CenterFavoritesListener.isCenterFavorite, and tapping them toggles it and reports it through
 * setCenterFavorite. Rows that are not selectable show a distance text instead, taken from the
 * center's stored distance or computed from the last known location.
 */
package app.search.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;
import com.google.android.gms.maps.model.LatLng;

import app.search.adapters.items.ListItem;
import dk.dorviren.entities.Center;
import dk.brarono.dorviren.activityselect.CenterFavoritesListener;
import dk.brarono.dorviren.activityselect.ScreenContract;
import dk.brarono.dorviren.databinding.ItemGenericSelectableBinding;
import dk.brarono.dorviren.databinding.ItemHeaderGenericBinding;
import dk.brarono.dorviren.databinding.ViewTextItemBinding;
import dk.brarono.dorviren.location.LocationTracker;
import dk.brarono.dorviren.theme.AlertDialogs;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.theme.DistanceFormatter;

import java.util.List;

public final class CenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Read directly by getItemViewType, onBindViewHolder and getItemCount; positions index into
     * this list, so the view type and the bound item come from the same entry.
     */
    private List<ListItem> centerList;
    private final CenterFavoritesListener centerItemListener;
    /**
     * Supplies the select-all row's title and receives its click.
     */
    private final ScreenContract selectAllCallback;

    @Override
    public int getItemViewType(int position) {
        // The item decides its own row kind; the number is matched against the cases in
        // onCreateViewHolder and onBindViewHolder.
        return this.centerList.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // 0 = header, 1 = center row, any other type = "select all" row
        switch(viewType) {
            case 0:
                ItemHeaderGenericBinding headerBinding = ItemHeaderGenericBinding.inflate(inflater, parent, false);
                viewHolder = new CenterListAdapter.HeaderViewHolder(headerBinding);
                break;
            case 1:
                ItemGenericSelectableBinding centerBinding = ItemGenericSelectableBinding.inflate(inflater, parent, false);
                viewHolder = new CenterListAdapter.CenterViewHolder(centerBinding);
                break;
            default:
                ViewTextItemBinding textBinding = ViewTextItemBinding.inflate(inflater, parent, false);
                viewHolder = new CenterListAdapter.SelectAllViewHolder(textBinding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's view type, which RecyclerView keeps from onCreateViewHolder, so
        // each cast matches the holder class created for that number; type 2 is the select-all
        // row, which is bound with the callback only and takes no list item.
        switch(holder.getItemViewType()) {
            case 0:
                ((CenterListAdapter.HeaderViewHolder)holder).bind(this.context, this.centerList.get(position));
                break;
            case 1:
                ((CenterListAdapter.CenterViewHolder)holder).bind(this.context, this.centerList.get(position), this.centerItemListener);
                break;
            case 2:
                ((CenterListAdapter.SelectAllViewHolder)holder).bind(this.context, this.selectAllCallback);
        }

    }

    @Override
    public int getItemCount() {
        return this.centerList.size();
    }

    public CenterListAdapter( Context context, List<ListItem> centerList, CenterFavoritesListener centerItemListener, ScreenContract selectAllCallback) {
        super();
        this.context = context;
        this.centerList = centerList;
        this.centerItemListener = centerItemListener;
        this.selectAllCallback = selectAllCallback;
    }

    public static final class SelectAllViewHolder extends RecyclerView.ViewHolder {
        private final ViewTextItemBinding binding;

        /**
         * The title text and the tap action both come from the callback; the text is colored with
         * the secondary brand color.
         */
        public final void bind( Context context, ScreenContract selectAllCallback) {
            this.binding.itemText.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context));
            TextView itemText = this.binding.itemText;
            itemText.setText(selectAllCallback.getTitle());
            this.binding.getRoot().setOnClickListener(new CenterListAdapter.SelectAllViewHolder.SelectAllClickListener(selectAllCallback));
        }

        public SelectAllViewHolder( ViewTextItemBinding  binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A tap on the select-all row calls onRetry on the callback; no list item is involved.
         */
        static final class SelectAllClickListener implements View.OnClickListener {
            final ScreenContract selectAllCallback;

            @Override
            public final void onClick( View view) {

                this.selectAllCallback.onRetry();
            }

            SelectAllClickListener( ScreenContract selectAllCallback) {
                this.selectAllCallback = selectAllCallback;
            }
        }
    }

    public static final class CenterViewHolder extends RecyclerView.ViewHolder {
        private final ItemGenericSelectableBinding binding;

        public final ItemGenericSelectableBinding getBinding() {
            return this.binding;
        }

        /**
         * Resets the row to a known state, then fills it according to the item. Every bind sets
         * the title, the checkmark image and its tint, hides the info icon and clears the
         * selection. Selectable items then take their selected state from isCenterFavorite, while
         * other items fill the second text with a distance or hide it. Last, the checkmark and the
         * container background are derived from the final selected state.
         */
        public final void bind( Context context, ListItem searchActivityCenterModel, CenterFavoritesListener centerItemListener) {
            TextView titleText = this.binding.tvTitleItemGeneric;
            titleText.setText(searchActivityCenterModel.getTitle());

            this.binding.tvTitleItemGeneric.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
            // Each tap reports the root's selected state to setCenterFavorite. For a selectable
            // item the state is toggled first, the info icon is shown and the checkmark follows
            // the new state; for any other item the state stays as bind left it, which is false,
            // so setCenterFavorite receives false.
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick( View it) {
                    Boolean isFavoriteItem = searchActivityCenterModel.isSelectable();
                    if (isFavoriteItem) {
                        View root = CenterListAdapter.CenterViewHolder.this.getBinding().getRoot();
                        View currentRoot = CenterListAdapter.CenterViewHolder.this.getBinding().getRoot();
                        // Toggling before reading means the listener receives the new state: a
                        // favorite row that is tapped reports false.
                        root.setSelected(!currentRoot.isSelected());
                        ImageView icon = CenterListAdapter.CenterViewHolder.this.getBinding().iconInfoItemGeneric;
                        icon.setVisibility(View.VISIBLE);
                        icon = CenterListAdapter.CenterViewHolder.this.getBinding().iconCheckmarkItemGeneric;
                        root = CenterListAdapter.CenterViewHolder.this.getBinding().getRoot();
                        icon.setVisibility(root.isSelected() ? View.VISIBLE : View.GONE);
                    }

                    CenterFavoritesListener listener = centerItemListener;
                    Center center = searchActivityCenterModel.getCenter();
                    View root = CenterListAdapter.CenterViewHolder.this.getBinding().getRoot();
                    // Called on every tap, selectable or not, with this item's center.
                    listener.setCenterFavorite(center, root.isSelected());
                }
            });
            // The checkmark image is set here so that its drawable exists before the color filter
            // below is applied to it.
            this.binding.iconCheckmarkItemGeneric.setImageResource(R.drawable.checkmark);
            int brandSecondary = AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context);
            ImageView icon = this.binding.iconCheckmarkItemGeneric;
            icon.getDrawable().setColorFilter(brandSecondary, PorterDuff.Mode.MULTIPLY);
            icon = this.binding.iconInfoItemGeneric;
            // The info icon starts GONE on every bind. Favorite rows only get its click
            // listener here; a tap on the row is what makes it visible.
            icon.setVisibility(View.GONE);
            // Cleared on every bind so a reused holder does not keep the selection of the item it
            // showed before; only selectable items set it again.
            this.binding.getRoot().setSelected(false);
            Boolean isFavoriteItem = searchActivityCenterModel.isSelectable();
            if (isFavoriteItem) {
                View root = this.binding.getRoot();
                root.setSelected(centerItemListener.isCenterFavorite(searchActivityCenterModel.getCenter()));
                // INVISIBLE rather than GONE keeps the space of the second text in favorite rows.
                this.binding.tvSecondItemGeneric.setVisibility(View.INVISIBLE);
                icon = this.binding.iconInfoItemGeneric;
                icon.setOnClickListener(new CenterListAdapter.CenterViewHolder.CenterClickListener(centerItemListener, searchActivityCenterModel));
            } else if (searchActivityCenterModel.getCenter() != null && (searchActivityCenterModel.getCenter().getDistance() != null)) {
                TextView secondText = this.binding.tvSecondItemGeneric;
                DistanceFormatter formatter = DistanceFormatter.instance;
                Center center = searchActivityCenterModel.getCenter();
                Float distance = center.getDistance();
                secondText.setText(formatter.formatDistance(distance.floatValue()));
                secondText = this.binding.tvSecondItemGeneric;
                secondText.setVisibility(View.VISIBLE);
                this.binding.tvSecondItemGeneric.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
            } else if (searchActivityCenterModel.getCenter() == null || (searchActivityCenterModel.getCenter().getLatLgn() == null || LocationTracker.Companion.getInstance().getLastLatLng() == null)) {
                TextView secondText = this.binding.tvSecondItemGeneric;
                secondText.setVisibility(View.INVISIBLE);
            } else {
                // Computes the distance between the last known location and the center's
                // coordinates, then formats it the same way as a stored distance.
                DistanceFormatter formatter = DistanceFormatter.instance;
                LatLng lastLatLng = LocationTracker.Companion.getInstance().getLastLatLng();
                Center center = searchActivityCenterModel.getCenter();
                LatLng centerLatLng = center.getLatLgn();
                float distance = formatter.distanceBetween(lastLatLng, centerLatLng);
                TextView secondText = this.binding.tvSecondItemGeneric;
                secondText.setText(DistanceFormatter.instance.formatDistance(distance));
                secondText = this.binding.tvSecondItemGeneric;
                secondText.setVisibility(View.VISIBLE);
                this.binding.tvSecondItemGeneric.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
            }

            ImageView checkmarkIcon = this.binding.iconCheckmarkItemGeneric;
            View root = this.binding.getRoot();
            // The checkmark and background follow the root's selected state as left by the
            // branches above.
            checkmarkIcon.setVisibility(root.isSelected() ? View.VISIBLE : View.GONE);
            root = this.binding.getRoot();
            // For example, a selectable item whose center is a favorite ends with the root
            // selected, a visible checkmark and the blended brand background, while a distance row
            // always ends unselected with the list item background.
            if (root.isSelected()) {
                this.binding.container.setBackgroundColor(AlertDialogs.INSTANCE.getBlendedBrandColor(context));
            } else {
                this.binding.container.setBackgroundColor(context.getColor(R.color.list_item_background));
            }

        }

        public CenterViewHolder( ItemGenericSelectableBinding  binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Handles the info icon tap on a selectable row; it reports the item's center to
         * onCenterClicked instead of toggling the favorite.
         */
        static final class CenterClickListener implements View.OnClickListener {
            final CenterFavoritesListener centerItemListener;
            final ListItem centerModel;

            @Override
            public final void onClick( View it) {

                this.centerItemListener.onCenterClicked(this.centerModel.getCenter());
            }

            CenterClickListener( CenterFavoritesListener centerItemListener, ListItem centerModel) {
                this.centerItemListener = centerItemListener;
                this.centerModel = centerModel;
            }
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ItemHeaderGenericBinding binding;

        /**
         * Headers never show the star icon or the today text; only the title and clickability vary
         * with the item.
         */
        public final void bind( Context context, ListItem searchActivityCenterModel) {
            View root = this.binding.getRoot();
            root.setClickable(searchActivityCenterModel.isClickable());
            ImageView starIcon = this.binding.recentsStarIcon;
            starIcon.setVisibility(View.GONE);
            TextView todayText = this.binding.tvTodayHeaderGeneric;
            todayText.setVisibility(View.GONE);
            this.binding.tvTitleHeaderGeneric.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
            this.binding.tvTodayHeaderGeneric.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
            TextView titleText = this.binding.tvTitleHeaderGeneric;
            titleText.setText(searchActivityCenterModel.getTitle());
        }

        public HeaderViewHolder( ItemHeaderGenericBinding  binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
