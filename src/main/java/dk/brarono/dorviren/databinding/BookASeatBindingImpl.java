/*
 * Builds the concrete binding for the book-a-seat fragment. The public constructor has mapBindings
 * fill a 12-slot array from the inflated root, using the include table and id map from the static
 * block, and the private constructor casts those slots into the superclass fields. The included
 * toolbar binding is the one tracked local field: its change notifications set a dirty bit, and
 * invalidation, pending checks, lifecycle owner and execution are forwarded to it. No variables
 * are bound, so executing only clears the flags and flushes the toolbar.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.ui.bookaseat.chart.BubbleChart;

/**
 * fragment_book_a_seat.xml
 * <p>
 * BookASeatBinding
 */
public class BookASeatBindingImpl extends BookASeatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Twelve slots: 0 is the root holding the include, 1 the toolbar binding, 2 to 11 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Index 0 names the root as the view holding the include; slot 1 receives the
        // default_toolbar binding, which the constructor casts to DefaultToolbarBinding.
        sIncludes.setIncludes(0, new String[] {"default_toolbar"},
                new int[] {1}, new int[] {R.layout.default_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.book_a_seat_constraint_layout, 2);
        sViewsWithIds.put(R.id.tv_selected, 3);
        sViewsWithIds.put(R.id.selected_label, 4);
        sViewsWithIds.put(R.id.current_label, 5);
        sViewsWithIds.put(R.id.bubble_layout, 6);
        sViewsWithIds.put(R.id.book_a_seat_chart, 7);
        sViewsWithIds.put(R.id.bubble_description_available, 8);
        sViewsWithIds.put(R.id.book_a_seat_progress_bar, 9);
        sViewsWithIds.put(R.id.button_layout, 10);
        sViewsWithIds.put(R.id.button, 11);
    }

    public BookASeatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot, 11, plus one, so a new id needs a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BookASeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for the toolbar. Casts follow superclass order, not slot order.
        super(bindingComponent, root,
                1
                , (BubbleChart) bindings[7]
                , (ProgressBar) bindings[9]
                , (TextView) bindings[8]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (DefaultToolbarBinding) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clearing the layout tag and then calling setRootTag stores this binding on the root,
        // where DataBindingUtil looks it up.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 means all toolbar properties changed. It sets bit 0x1 and returns true; other
     * field ids return false.
     */
    private boolean onChangeIncludeToolbar(DefaultToolbarBinding includeToolbar, int fieldId) {
        if (fieldId == 0) {
            // Locked like every other access to mDirtyFlags, so a bit set here is not lost to a
            // concurrent clear in executeBindings.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation; bit 0x1 is set by toolbar changes.
            mDirtyFlags = 0x2L;
        }
        // Runs after the superclass constructor has set includeToolbar, so the cascade reaches a
        // built child binding, which then rebinds too.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once this binding's flags are 0, pending work depends only on the toolbar's own flags.
        return includeToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, the only one allowed by the count of 1 passed to the
        // superclass.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs, so a toolbar change arriving meanwhile sets
            // a new bit that survives this pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }
}
