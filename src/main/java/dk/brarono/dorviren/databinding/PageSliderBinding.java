/*
 * Data binding class for a layout with a placeholder image, a pager and a page indicator, and with
 * no observed fields. The public constructor maps the view tree into a four-slot array, and the
 * private constructor casts those slots to the parent binding's typed fields. Its only state is
 * dirtyFlags, guarded by the instance lock. invalidateAll() sets it and schedules a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports whether it is non-zero.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Binding for a layout with a placeholder image, a pager and a page indicator. It declares no
 * variables, so nothing but invalidateAll() ever marks it dirty.
 */
public class PageSliderBinding extends GenericImageSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor: 1 is the placeholder,
        // 2 the pager and 3 the indicator, while slot 0 is the root.
        viewsWithIds.put(R.id.placeholder, 1);
        viewsWithIds.put(R.id.pager, 2);
        viewsWithIds.put(R.id.indicator, 3);
    }

    @NonNull
    private final RelativeLayout root;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work from construction until executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public PageSliderBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 4 is the slot count, the root plus the three ids above; includes is null because the
        // layout embeds no other layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private PageSliderBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        super(bindingComponent, view, 0,
                (dk.brarono.dorviren.widgets.imageslider.RightAlignedCirclePageIndicator) bindings[3],
                (androidx.viewpager.widget.ViewPager) bindings[2],
                (android.widget.ImageView) bindings[1]);
        this.root = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once the views are mapped; setRootTag then ties this
        // binding to view, and invalidateAll() schedules the first binding pass.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int _internalId, Object object, int _field) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
