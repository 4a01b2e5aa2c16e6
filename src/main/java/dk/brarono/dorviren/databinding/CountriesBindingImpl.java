/*
 * Binds a countries list screen: the root holds an included default toolbar, plus a ProgressBar, a
 * TextView with id empty and a RecyclerView, all found by id. The toolbar binding is local field
 * 0; a change to it sets bit 0x1, while invalidateAll sets 0x2 and also invalidates the child.
 * Lifecycle and rebind calls are forwarded to the toolbar binding so it stays in step with this
 * one, and executeBindings only clears flags and runs the child.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

public class CountriesBindingImpl extends ActivityCountriesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout mRootLayout;

  /**
   * The value -1 keeps the binding pending until the constructor's invalidateAll sets exactly 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    // Five slots: 0 is the root holding the include, 1 the toolbar binding, 2 to 4 by id. Slot 4,
    // activity_countries_recycler_view, becomes activityCountriesRecyclerView.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"default_toolbar"},
        new int[] {1}, new int[] {R.layout.default_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_countries_progress_bar, 2);
    sViewsWithIds.put(R.id.empty, 3);
    sViewsWithIds.put(R.id.activity_countries_recycler_view, 4);
  }

  public CountriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CountriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the slot through which the toolbar binding is observed.
    // The casts follow the superclass parameter order, not slot order; for example, slot 4 comes
    // before slot 3.
    super(bindingComponent, root, 1
        , (ProgressBar) bindings[2]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[3]
        , (DefaultToolbarBinding) bindings[1]
        );
    // The root is kept privately, and its layout tag is cleared before setRootTag attaches this
    // binding.
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only field id 0 sets 0x1 and returns true; every other id falls through to false.
   */
  private boolean onChangeDefaultToolbar(DefaultToolbarBinding ActivityDefaultToolbar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    defaultToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child is checked outside the lock, so a pending toolbar rebind still reports true even
    // when this binding's flags are zero.
    if (defaultToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDefaultToolbar((DefaultToolbarBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included toolbar the same owner, so both observe under one lifecycle.
    this.defaultToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.defaultToolbar);
  }
}
