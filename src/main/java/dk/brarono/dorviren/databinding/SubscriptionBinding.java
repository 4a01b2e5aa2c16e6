/*
 * Data binding class for a subscription row layout. The public constructor maps seven slots, the
 * root plus six ids, and the private constructor casts them into the parent's typed view fields.
 * dirtyFlags, guarded by the instance lock, is the only state: invalidateAll() sets it to 1 and
 * requests a rebind, executeBindings() clears it without writing to any view, and
 * hasPendingBindings() tests it for non-zero.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Binding for one subscription row. It has no variables and observes nothing, so only invalidateAll() sets its
 * flags.
 */
public class SubscriptionBinding extends ItemSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 6 must line up with the casts in the private constructor, where the parent
        // takes them in its own order: 4, 2, 1, 6, 3, 5.
        viewsWithIds.put(R.id.subscription_icon, 1);
        viewsWithIds.put(R.id.subscription_details_text, 2);
        viewsWithIds.put(R.id.subscription_price_up_text, 3);
        viewsWithIds.put(R.id.start_time_layout, 4);
        viewsWithIds.put(R.id.subscription_valid_from_text, 5);
        viewsWithIds.put(R.id.subscription_price_text, 6);
    }

    @NonNull
    private final LinearLayout root;
    /**
     * -1 sets every bit, so the binding counts as pending from construction until executeBindings() resets it to
     * 0.
     */
    private long dirtyFlags = -1;

    public SubscriptionBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 7 is the slot count, root 0 plus the six ids; no layouts are included, hence the null
        // includes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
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

    private SubscriptionBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        super(bindingComponent, view, 0,
                (android.widget.LinearLayout) bindings[4],
                (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[5]);
        this.root = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping; setRootTag then links this binding to
        // view, and invalidateAll() schedules the first pass.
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
