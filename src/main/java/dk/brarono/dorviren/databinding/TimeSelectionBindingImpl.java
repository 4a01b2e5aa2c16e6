/*
 * Binds a search time selector: a from/to pair and five period choices (morning, noon, afternoon,
 * evening, all day). Each is a TintedFrameLayout paired with a TextView, found by id in slots 1 to
 * 14 around a root LinearLayout in slot 0. The private constructor passes those views to the
 * superclass in its parameter order and keeps the root in a private field. With no variables,
 * invalidateAll only sets dirty bit 0x1 and requests a rebind, and executeBindings only clears it.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;

public class TimeSelectionBindingImpl extends ViewSearchTimeSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each layout takes an odd slot and its TextView the next even slot; for example,
        // from_layout is 1 with from_text at 2, and allday_layout is 13 with tv_allday_search_time
        // at 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.from_layout, 1);
        sViewsWithIds.put(R.id.from_text, 2);
        sViewsWithIds.put(R.id.to_layout, 3);
        sViewsWithIds.put(R.id.to_text, 4);
        sViewsWithIds.put(R.id.morning_layout, 5);
        sViewsWithIds.put(R.id.tv_morning_search_time, 6);
        sViewsWithIds.put(R.id.noon_layout, 7);
        sViewsWithIds.put(R.id.tv_noon_search_time, 8);
        sViewsWithIds.put(R.id.afternoon_layout, 9);
        sViewsWithIds.put(R.id.tv_afternoon_time_selector, 10);
        sViewsWithIds.put(R.id.evening_layout, 11);
        sViewsWithIds.put(R.id.tv_evening_time_selector, 12);
        sViewsWithIds.put(R.id.allday_layout, 13);
        sViewsWithIds.put(R.id.tv_allday_search_time, 14);
    }

    public TimeSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover the root and the fourteen ids, so the highest index, 14, fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TimeSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: the first view passed is slot 9,
        // afternoon_layout, and the TextViews after the layouts run from slot 4 and end with slot
        // 8.
        super(bindingComponent, root,
                0
                , (TintedFrameLayout) bindings[9]
                , (TintedFrameLayout) bindings[13]
                , (TintedFrameLayout) bindings[11]
                , (TintedFrameLayout) bindings[1]
                , (TextView) bindings[2]
                , (TintedFrameLayout) bindings[5]
                , (TintedFrameLayout) bindings[7]
                , (TintedFrameLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clearing the root's layout tag and then calling setRootTag makes the root view lead back
        // to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
