/*
 * Binds a layout whose root is a FrameLayout holding a toolbar. mapBindings collects the root and
 * the toolbar into a two-slot array. The private constructor passes the toolbar to
 * ActivityTour360Binding, keeps the root, and calls invalidateAll, which marks the binding dirty
 * and schedules a rebind. There are no variables or observed fields, so executeBindings only
 * clears the dirty flag and the binding serves purely as typed view lookup.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * activity_tour_360.xml
 * <p>
 * ActivityTour360Binding
 */
public class Activity360BindingImpl extends ActivityTour360Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 in the array from mapBindings is the toolbar and slot 0 is the root, so the count
    // passed to mapBindings is 2.
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;
  private long mDirtyFlags = -1;

  public Activity360BindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
  }

  private Activity360BindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    super(_bindingComponent, _root, 0
        , (Toolbar) _views[1]
    );
    this.rootLayout = (FrameLayout) _views[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
