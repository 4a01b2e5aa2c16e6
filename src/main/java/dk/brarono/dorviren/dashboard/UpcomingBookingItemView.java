/*
 * A vertical LinearLayout that inflates item_dashboard_booking into itself and caches its child
 * views so BookingItemBinder can fill and colour a booking row through the getters. The lookups
 * run once, in the three-argument constructor. The binder needs several of these views to be
 * present: it tints the start drawables of center and seats and the action image's drawable, and
 * it recolours the content view's background. The underscore getter names for start time and class
 * name differ from their field names. The setters swap only the stored reference, never the
 * displayed child.
 */
package dk.brarono.dorviren.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.ViewIds;

public final class UpcomingBookingItemView extends LinearLayout {
    private ImageView actionImageView;
    private FrameLayout actionsButton;
    private TextView center;
    private View content;
    private TextView seats;
    private TextView startTime;
    private TextView teamClass;
    private TextView textParticipants;

    /**
     * The binder tints this image's drawable in the MIDDLE and BOTTOM styles, so the layout must
     * give the image a drawable.
     */
    public final ImageView getActionImageView() {
        return this.actionImageView;
    }

    public final FrameLayout getActionsButton() {
        return this.actionsButton;
    }

    public final TextView getCenter() {
        return this.center;
    }

    /**
     * Typed as View even though the lookup below requires a LinearLayout, so callers get only View
     * methods such as setBackgroundColor.
     */
    public final View getContent() {
        return this.content;
    }

    /**
     * The binder shows or hides this view by waiting-list position and reads its start compound
     * drawable for tinting.
     */
    public final TextView getSeats() {
        return this.seats;
    }

    public final TextView getStart_time() {
        return this.startTime;
    }

    public final TextView getTeam_class() {
        return this.teamClass;
    }

    public final TextView getTextParticipants() {
        return this.textParticipants;
    }

    /**
     * Changes the field only; the binder then tints the new view's drawable, while the image shown
     * in the layout stays untouched.
     */
    public final void setActionImageView(ImageView imageView) {
        this.actionImageView = imageView;
    }

    public final void setActionsButton(FrameLayout frameLayout) {
        this.actionsButton = frameLayout;
    }

    public final void setCenter(TextView textView) {
        this.center = textView;
    }

    public final void setContent(View view) {
        this.content = view;
    }

    public final void setSeats(TextView textView) {
        this.seats = textView;
    }

    public final void setStart_time(TextView textView) {
        this.startTime = textView;
    }

    public final void setTeam_class(TextView textView) {
        this.teamClass = textView;
    }

    public final void setTextParticipants(TextView textView) {
        this.textParticipants = textView;
    }

    public UpcomingBookingItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        // With attachToRoot set to true, the row's views are added to this view, and the returned
        // view is this view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_dashboard_booking, this, true);
        TextView textView = inflate.findViewById(ViewIds.start_time);
        this.startTime = textView;
        TextView textView2 = inflate.findViewById(ViewIds.team_class);
        this.teamClass = textView2;
        TextView textView3 = inflate.findViewById(ViewIds.center);
        this.center = textView3;
        FrameLayout frameLayout = inflate.findViewById(ViewIds.actionsButton);
        this.actionsButton = frameLayout;
        // The cast to LinearLayout throws ClassCastException if the layout's content id belongs to
        // another view type, even though the field only needs a View.
        LinearLayout linearLayout = inflate.findViewById(ViewIds.content);
        this.content = linearLayout;
        TextView textView4 = inflate.findViewById(ViewIds.textParticipants);
        this.textParticipants = textView4;
        TextView textView5 = inflate.findViewById(ViewIds.seats);
        this.seats = textView5;
        ImageView imageView = inflate.findViewById(ViewIds.item_dashboard_action_image_view);
        this.actionImageView = imageView;
    }

    /**
     * Kotlin default-arguments bridge. Bit 2 of mask drops attributeSet to null and bit 4 sets
     * defStyleAttr to 0, so mask 2 gives (context, null, defStyleAttr).
     */
    public UpcomingBookingItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
