/*
 * Binds a LinearLayout root that includes the default_toolbar layout above a FrameLayout content
 * area. Its own flags only record the initial pass or a change reported by the included
 * DefaultToolbarBinding. invalidateAll, setLifecycleOwner, executeBindings and hasPendingBindings
 * each also act on the toolbar binding, so the pair refresh and report state together.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dorviren.freshfitness.R;

public class GenericActivityBindingImpl extends ActivityGenericBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Three slots, matching the count passed to mapBindings: the root at 0, the default_toolbar included
        // under it at 1, and contentLayout at 2.
        includes = new IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"default_toolbar"}, new int[]{1}, new int[]{R.layout.default_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.contentLayout, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public GenericActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 3 matches the IncludedLayouts size; a smaller count would leave no slot
        // for contentLayout at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private GenericActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observed local field: the included toolbar binding, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[2],
                (DefaultToolbarBinding) bindings[1]);
        // Slot 0 is the root LinearLayout; its tag is cleared before setRootTag stores this
        // binding on it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks the initial pass; 0x1 is added only when the toolbar reports a change.
            dirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well makes a full refresh reach the included layout's views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar shares this binding's lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(DefaultToolbarBinding Toolbar, int fieldId) {
        // Only field id 0, a whole-object change from the toolbar, sets bit 0x1 and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // After this binding's flags are cleared, any pending bindings in the toolbar are run.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending bindings keeps this binding reporting pending too, even when its
        // own flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
