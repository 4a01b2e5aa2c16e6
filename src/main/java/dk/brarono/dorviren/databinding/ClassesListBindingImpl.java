/*
 * Binds a classes-list screen whose views are found by id and whose toolbar comes from an included
 * layout. The binding holds no variables or observed fields, so its only state is a dirty flag.
 * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each pass the same call
 * on to the toolbar's binding, so the two behave as one unit.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorviren.freshfitness.R;
import com.google.android.material.appbar.AppBarLayout;

public class ClassesListBindingImpl
        extends RecyclerViewBinding {
  /**
   * Sized to the 8 slots that mapBindings fills. Slot 0 is the root, slot 1 the app bar, slot 3
   * the included toolbar, and the remaining slots are views located by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  private static final SparseIntArray sViewsWithIds;

  static {
    // Declares that the view in slot 1 hosts the included default_toolbar layout, whose binding is
    // stored in slot 3.
    sIncludes.setIncludes(1, new String[]{"default_toolbar"}, new int[]{3}, new int[]{R.layout.default_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_filter, 2);
    sViewsWithIds.put(R.id.empty_text_view, 4);
    sViewsWithIds.put(R.id.refresh_layout, 5);
    sViewsWithIds.put(R.id.classes_recycler_view, 6);
    sViewsWithIds.put(R.id.progress_bar, 7);
  }

  private final FrameLayout frameLayout;
  private final AppBarLayout appBarLayout;
  private final DefaultToolbarBinding toolbarBinding;
  /**
   * Starts at -1, with every bit set, so the binding counts as pending until its first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public ClassesListBindingImpl(DataBindingComponent bindingComponent, View view) {
    // mapBindings walks the inflated tree and returns an array of 8, indexed as described for
    // sIncludes and sViewsWithIds.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }

  private ClassesListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    // The 0 is the number of observed local fields, which is none. Views are passed in the order
    // the superclass expects, not in slot order.
    super(bindingComponent, view, 0, (RecyclerView) objArr[6], (TextView) objArr[4], (ProgressBar) objArr[7], (SwipeRefreshLayout) objArr[5], (View) objArr[2]);
    this.frameLayout = (FrameLayout) objArr[0];
    // Clears the marker tag that mapBindings used to find this view.
    this.frameLayout.setTag(null);
    this.appBarLayout = (AppBarLayout) objArr[1];
    this.appBarLayout.setTag(null);
    this.toolbarBinding = (DefaultToolbarBinding) objArr[3];
    // Registers the toolbar binding as a child so the data binding framework rebinds it along with
    // this one.
    setContainedBinding(this.toolbarBinding);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    // Invalidates the included toolbar as well, so a full rebind also refreshes the toolbar.
    this.toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included toolbar observes data under the same lifecycle as this screen.
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
    // There are no expressions of its own to evaluate, so the only work is flushing the toolbar's
    // pending bindings.
    ViewDataBinding.executeBindingsOn(this.toolbarBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if either this binding or the toolbar is dirty.
    if (this.toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object obj) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }
}
