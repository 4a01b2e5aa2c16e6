/*
 * Shows a list of activities as selectable rows in a RecyclerView, one row per element of the
 * supplied list, using the shared generic selectable item layout. The adapter hands each row its
 * Activity together with the context and ActivityListener it was built with. The holder asks the
 * listener whether the activity is a favorite, and that answer sets the row's selected state,
 * checkmark and background. Tapping a row toggles that selected state and reports it through
 * setActivityFavorite, while tapping the info icon reports the activity through onActivityClicked.
 * Colors come from AppPreferences brand colors resolved against the adapter's context.
 */
package app.search.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.Activity;
import dk.brarono.dorviren.activityselect.ActivityListener;
import dk.brarono.dorviren.databinding.ItemGenericSelectableBinding;
import dk.brarono.dorviren.theme.AlertDialogs;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.widgets.TintedImageView;

import java.util.List;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

public final class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ActivityViewHolder> {
    private final Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so its size and order
     * are what the RecyclerView sees.
     */
    private List<Activity> activityList;
    private final ActivityListener listener;

    @Override
    public void onBindViewHolder( ActivityListAdapter.ActivityViewHolder holder, int position) {
        Timber.d("onBindViewHolder()   position=" + position);
        // Binds with the adapter's own context rather than the holder's view context, so brand
        // colors are resolved against the context passed to the constructor.
        holder.bind(this.context, this.activityList.get(position), this.listener);
    }

    @Override
    public ActivityListAdapter.ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself; the parent is
        // passed so the row's layout params are resolved against it.
        ItemGenericSelectableBinding binding = ItemGenericSelectableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ActivityListAdapter.ActivityViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.activityList.size();
    }

    public ActivityListAdapter( Context context,  List<Activity> activityList,  ActivityListener listener) {
        super();
        this.context = context;
        this.activityList = activityList;
        this.listener = listener;
    }

    public static final class ActivityViewHolder extends RecyclerView.ViewHolder {
        private final ItemGenericSelectableBinding binding;

        /**
         * Multiplies the image's current drawable by the secondary brand color; an image without a
         * drawable is left untouched.
         */
        private final void applyTint(Context context, ImageView imageView) {

            int brandSecondary = AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setColorFilter(brandSecondary, PorterDuff.Mode.MULTIPLY);
            }

        }

        /**
         * Rebuilds the whole row from the activity and the listener on each bind: the title and
         * its color, the visible tinted info icon, both click listeners, and the selected state,
         * checkmark and background taken from isActivityFavorite. Because a holder is reused for
         * other positions, every one of these is set here rather than once in the constructor.
         */
        public final void bind( Context context, Activity activity, ActivityListener listener) {
            TextView titleText = this.binding.tvTitleItemGeneric;
            titleText.setText(activity != null ? activity.getName() : null);
            this.binding.tvTitleItemGeneric.setTextColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context));
            ImageView infoIcon = this.binding.iconInfoItemGeneric;
            infoIcon.setVisibility(View.VISIBLE);
            TintedImageView tintedInfoIcon = this.binding.iconInfoItemGeneric;
            this.applyTint(context, tintedInfoIcon);
            // Tapping toggles the favorite. For example, a row bound as not favorite becomes
            // selected, setActivityFavorite(activity, true) is sent, the checkmark turns VISIBLE
            // and the container gets the blended brand color; a second tap sends false, hides the
            // checkmark and restores the list item background.
            this.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick( View view) {

                    View root = ActivityViewHolder.this.getBinding().getRoot();

                    View currentRoot = ActivityViewHolder.this.getBinding().getRoot();

                    // Selection is toggled first, so every later read of isSelected in this
                    // handler sees the new state.
                    root.setSelected(!currentRoot.isSelected());
                    ImageView icon = ActivityViewHolder.this.getBinding().iconInfoItemGeneric;
                    icon.setVisibility(View.VISIBLE);
                    TintedImageView tintedIcon = ActivityViewHolder.this.getBinding().iconInfoItemGeneric;
                    ActivityViewHolder.tintIcon(ActivityViewHolder.this, context, tintedIcon);
                    ActivityListener activityListener = listener;
                    Activity selectedActivity = activity;
                    View selectedRoot = ActivityViewHolder.this.getBinding().getRoot();

                    // The listener receives the state after the toggle, not the state before it.
                    activityListener.setActivityFavorite(selectedActivity, selectedRoot.isSelected());
                    ImageView checkmarkIcon = ActivityViewHolder.this.getBinding().iconCheckmarkItemGeneric;
                    View rootView = ActivityViewHolder.this.getBinding().getRoot();
                    checkmarkIcon.setVisibility(rootView.isSelected() ? View.VISIBLE : View.GONE);
                    rootView = ActivityViewHolder.this.getBinding().getRoot();
                    if (rootView.isSelected()) {
                        ActivityViewHolder.this.getBinding().container.setBackgroundColor(AlertDialogs.INSTANCE.getBlendedBrandColor(context));
                    } else {
                        ActivityViewHolder.this.getBinding().container.setBackgroundColor(context.getColor(R.color.list_item_background));
                    }

                }
            });
            // A separate listener on the info icon reports the activity, independent of the
            // favorite toggle on the container.
            this.binding.iconInfoItemGeneric.setOnClickListener(new ActivityListAdapter.ActivityViewHolder.ActivityClickListener(listener, activity));
            boolean isFavorite = listener.isActivityFavorite(activity);
            View root = this.binding.getRoot();
            root.setSelected(isFavorite);
            ImageView icon = this.binding.iconCheckmarkItemGeneric;
            icon.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
            int brandSecondary = AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context);
            int contentColor = ContextCompat.getColor(context, R.color.content_color);
            // The checkmark is multiplied by the secondary brand color and the info icon by the
            // content color; both filters are applied only when the checkmark image has a
            // drawable.
            if (this.binding.iconCheckmarkItemGeneric.getDrawable() != null) {
                icon = this.binding.iconCheckmarkItemGeneric;
                icon.getDrawable().setColorFilter(brandSecondary, PorterDuff.Mode.MULTIPLY);
                icon = this.binding.iconInfoItemGeneric;
                icon.getDrawable().setColorFilter(contentColor, PorterDuff.Mode.MULTIPLY);
            }

            // Same background rule as the click handler: blended brand color for favorites, list
            // item background otherwise.
            if (isFavorite) {
                this.binding.container.setBackgroundColor(AlertDialogs.INSTANCE.getBlendedBrandColor(context));
            } else {
                this.binding.container.setBackgroundColor(context.getColor(R.color.list_item_background));
            }

        }

        /**
         * Static entry used by the click handler to reach the private tint on a given holder.
         */
        public static final void tintIcon( ActivityViewHolder holder,  Context context,  ImageView imageView) {

            holder.applyTint(context, imageView);
        }

        public final ItemGenericSelectableBinding getBinding() {
            return this.binding;
        }

        public ActivityViewHolder(ItemGenericSelectableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Captures the listener and activity of one bind; a new instance is created on each bind,
         * so a reused row reports the activity it currently shows.
         */
        private static final class ActivityClickListener implements View.OnClickListener {
            final ActivityListener listener;
            final Activity activity;

            @Override
            public final void onClick( View it) {

                this.listener.onActivityClicked(this.activity);
            }

            ActivityClickListener( ActivityListener listener, Activity activity) {
                this.listener = listener;
                this.activity = activity;
            }
        }
    }
}
