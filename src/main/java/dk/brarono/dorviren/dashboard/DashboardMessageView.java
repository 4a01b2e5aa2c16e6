/*
 * A vertical LinearLayout that inflates dashboard_item_message into itself and caches that
 * layout's child views in fields, so code that fills a message row reads them through getters
 * instead of searching by id each time. The lookups happen once, in the three-argument
 * constructor, and the five-argument constructor forwards to it after applying default arguments.
 * The setters swap only the stored reference; they neither add nor remove views in the layout, so
 * a view passed to a setter is not displayed by this.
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

public final class DashboardMessageView extends LinearLayout {
    private FrameLayout actionsButton;
    private TextView center;
    private FrameLayout contentLayout;
    private TextView date;
    private ImageView importantIcon;
    private View messageReadOverlay;
    private TextView summary;
    private ImageView unreadDot;

    /**
     * Each getter returns the reference cached at construction. It is null when the inflated
     * layout has no view with the matching id, because the lookups are not checked.
     */
    public final FrameLayout getActionsButton() {
        return this.actionsButton;
    }

    public final TextView getCenter() {
        return this.center;
    }

    public final FrameLayout getContentLayout() {
        return this.contentLayout;
    }

    public final TextView getDate() {
        return this.date;
    }

    public final ImageView getImportantIcon() {
        return this.importantIcon;
    }

    public final View getMessageReadOverlay() {
        return this.messageReadOverlay;
    }

    public final TextView getSummary() {
        return this.summary;
    }

    public final ImageView getUnreadDot() {
        return this.unreadDot;
    }

    /**
     * Changes the field only; the layout's own actions button is neither removed nor replaced on
     * screen.
     */
    public final void setActionsButton(FrameLayout frameLayout) {
        this.actionsButton = frameLayout;
    }

    public final void setCenter(TextView textView) {
        this.center = textView;
    }

    public final void setContentLayout(FrameLayout frameLayout) {
        this.contentLayout = frameLayout;
    }

    public final void setDate(TextView textView) {
        this.date = textView;
    }

    public final void setImportantIcon(ImageView imageView) {
        this.importantIcon = imageView;
    }

    public final void setMessageReadOverlay(View view) {
        this.messageReadOverlay = view;
    }

    public final void setSummary(TextView textView) {
        this.summary = textView;
    }

    public final void setUnreadDot(ImageView imageView) {
        this.unreadDot = imageView;
    }

    public DashboardMessageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // 1 is LinearLayout.VERTICAL, so the inflated content stacks top to bottom.
        setOrientation(1);
        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // this view's own subtree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dashboard_item_message, this, true);
        // findViewById is generic, so each assignment casts to the field's type. A view of another
        // class under that id throws ClassCastException here.
        FrameLayout frameLayout = inflate.findViewById(ViewIds.contentLayout);
        this.contentLayout = frameLayout;
        TextView textView = inflate.findViewById(ViewIds.center);
        this.center = textView;
        TextView textView2 = inflate.findViewById(ViewIds.summary);
        this.summary = textView2;
        TextView textView3 = inflate.findViewById(ViewIds.messageDate);
        this.date = textView3;
        FrameLayout frameLayout2 = inflate.findViewById(ViewIds.actionsButton);
        this.actionsButton = frameLayout2;
        View view = inflate.findViewById(ViewIds.messageReadOverlay);
        this.messageReadOverlay = view;
        ImageView imageView = inflate.findViewById(ViewIds.unreadDot);
        this.unreadDot = imageView;
        ImageView imageView2 = inflate.findViewById(ViewIds.importantIcon);
        this.importantIcon = imageView2;
    }

    /**
     * Kotlin default-arguments bridge. For example, mask 4 keeps the given attributeSet but passes
     * 0 as defStyleAttr.
     */
    public DashboardMessageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
