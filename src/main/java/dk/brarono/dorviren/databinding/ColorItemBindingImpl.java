/*
 * Binds the color list item layout, mapping color_text to slot 1 while slot 0, the root, becomes
 * the itemLayout field. Its one dirty bit is set by invalidateAll and cleared by executeBindings
 * without touching any view.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;
import dk.brarono.dorviren.widgets.TintedTextView;

/**
 * No variables or observed fields. The root view is the itemLayout field itself, not a separate
 * rootLayout.
 */
public class ColorItemBindingImpl extends ItemColorBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The only mapped id; the root needs no entry because mapBindings puts it at slot 0.
        viewsWithIds.put(R.id.color_text, 1);
    }

    private long dirtyFlags = -1L;

    public ColorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: root at 0 and color_text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ColorItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Parameter order is text view then layout, so slot 1 comes before slot 0 here.
        super(bindingComponent, root, 0,
                (TintedTextView) bindings[1],
                (TintedFrameLayout) bindings[0]);
        // The root is itemLayout, so its tag is cleared on that field before setRootTag stores
        // this binding on it.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the pass requested at construction or by a later invalidateAll.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without keeping a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit ends the pending state; no views change.
        synchronized (this) {
            this.dirtyFlags = 0;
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
}
