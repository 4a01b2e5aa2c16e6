/*
 * Binds the web page layout: mapBindings fills eight slots, with the root LinearLayout at 0, the
 * default_toolbar include at 1, and the WebView, progress bar, bottom bar and its three buttons at
 * 2 to 7. The toolbar binding is local field 0, so a change to it reaches onFieldChange and sets
 * bit 0x1, while invalidateAll sets 0x2. Parent and child stay in step because invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the toolbar binding.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

public class WebPageBindingImpl extends WebPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * The value -1 keeps the binding pending until the constructor's invalidateAll sets exactly
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // setIncludes(0, ...) puts the include inside the root in slot 0, with its binding in slot
        // 1, built from default_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                0
                , new String[]{"default_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.default_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.bottom_navigation, 4);
        sViewsWithIds.put(R.id.navigate_backward, 5);
        sViewsWithIds.put(R.id.navigate_forward, 6);
        sViewsWithIds.put(R.id.button_refresh, 7);
    }

    public WebPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow superclass parameter order: bottom_navigation (slot 4) comes first,
        // then button_refresh (7), navigate_backward (5) and navigate_forward (6).
        super(bindingComponent, root,
                1
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ProgressBar) bindings[3]
                , (DefaultToolbarBinding) bindings[1]
                , (WebView) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true and sets 0x1 only for field id 0; other ids are left unhandled.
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
        // Checked outside the lock, so work pending only in the toolbar still reports true.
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
        // This binding's flags are cleared before the child runs its own pending bindings.
        ViewDataBinding.executeBindingsOn(this.defaultToolbar);
    }
}
