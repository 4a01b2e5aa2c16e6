/*
 * Binds a class details screen whose app bar holds an included default toolbar layout. mapBindings
 * fills ten slots: the root LinearLayout at 0, the app bar at 1, the child toolbar binding at 2
 * and the listed ids from 3 to 9. The child is registered as local field 0, so its changes arrive
 * through onFieldChange and set bit 0x1, while bit 0x2 stands for a full invalidation.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * toolbar binding, which keeps parent and child in step.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;
import com.google.android.material.appbar.AppBarLayout;

public class ClassDetailsBindingImpl extends ActivityClassDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    static {
        // setIncludes(1, ...) says the view in slot 1 holds the include, whose binding goes to
        // slot 2 and is built from the default_toolbar layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                1
                , new String[]{"default_toolbar"}
                , new int[]{2}
                , new int[]{R.layout.default_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_details_fragment_container, 3);
        sViewsWithIds.put(R.id.toolbar_imageview, 4);
        sViewsWithIds.put(R.id.scrollingContent, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.buttonLayout, 7);
        sViewsWithIds.put(R.id.button, 8);
        sViewsWithIds.put(R.id.book_a_seat_fragment_container, 9);
    }

    public ClassDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ClassDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for the toolbar. Casts follow superclass order; for example,
        // bookASeatFragmentContainer is slot 9 and scrollingContent slot 5.
        super(bindingComponent, root,
                1
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[9]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (DefaultToolbarBinding) bindings[2]
                , (NestedScrollView) bindings[5]
                , (ImageView) bindings[4]
        );
        this.appBar.setTag(null);
        // The root LinearLayout is kept in a private field rather than passed to the superclass,
        // and its tag is cleared like the app bar's before the binding is attached to the root.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1 and returns true only for field id 0; any other field id is reported as
     * unhandled.
     */
    private boolean onChangeDefaultToolbar(DefaultToolbarBinding ActivityDefaultToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so the rebind that follows also refreshes the toolbar.
        defaultToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the parent's lock is released, so a change pending only in
        // the toolbar still counts.
        if (defaultToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDefaultToolbar((DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.defaultToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs any pending bindings in the toolbar.
        ViewDataBinding.executeBindingsOn(this.defaultToolbar);
    }
}
