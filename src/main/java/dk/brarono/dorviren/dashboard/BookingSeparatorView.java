/*
 * A vertical LinearLayout that inflates dashboard_booking_seperator into itself and keeps the
 * layout's title TextView so callers can set its text. The setter replaces only the stored
 * reference, not the view shown.
 */
package dk.brarono.dorviren.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.ViewIds;

public final class BookingSeparatorView extends LinearLayout {
    private TextView title;

    public final TextView getTitle() {
        return this.title;
    }

    public final void setTitle(TextView textView) {
        this.title = textView;
    }

    public BookingSeparatorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        // With attachToRoot set to true, the inflated views become children of this view and
        // inflate returns this view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dashboard_booking_seperator, this, true);
        TextView textView = inflate.findViewById(ViewIds.title);
        this.title = textView;
    }

    /**
     * Bridge for Kotlin default arguments. Bit 2 of mask replaces attributeSet with null and bit 4
     * replaces defStyleAttr with 0, so mask 6 gives (context, null, 0). The marker only keeps the
     * signature distinct.
     */
    public BookingSeparatorView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
