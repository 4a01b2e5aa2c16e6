/*
 * Binds a FrameLayout root that includes the gradient_toolbar layout and holds a contentLayout.
 * Its own dirty bits only record an initial pass or a change notified from the included
 * ToolbarBinding; invalidation, lifecycle owner and pending state are all passed on to that child,
 * and executeBindings runs the child's bindings after clearing its own flags.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dorviren.freshfitness.R;

public class ContentToolbarBindingImpl extends ContentToolbarBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Three slots: root 0, the included gradient_toolbar at 1, and contentLayout at 2 from
        // viewsWithIds.
        includes = new IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"gradient_toolbar"}, new int[]{1}, new int[]{R.layout.gradient_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.contentLayout, 2);
    }

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public ContentToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot count 3 must match the IncludedLayouts size and the highest index used, slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ContentToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // One observed local field: the included ToolbarBinding, matched by case 0 in onFieldChange.
        super(bindingComponent, root, 1,
            (LinearLayout) bindings[2],
            (ToolbarBinding) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks the initial pass; bit 0x1 is set later by onToolbarChanged.
            dirtyFlags = 0x2L;
        }
        // The included toolbar is invalidated too, so a full refresh reaches its views as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar; no other field is observed.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarBinding Toolbar, int fieldId) {
        // Field id 0 means the toolbar reported a change as a whole; other ids are ignored and
        // return false.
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
        // Runs any pending bindings on the toolbar after clearing this binding's own flags.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
