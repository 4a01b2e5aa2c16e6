/*
 * Links a layout whose root is a CoordinatorLayout to the view fields of
 * ActivityCenterDetailsBinding. It binds no variables, so binding work consists only of clearing a
 * dirty flag. The static id table tells mapBindings which array slot each view fills, and the
 * constructor hands those slots to the superclass.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dorviren.freshfitness.R;

public class CenterDetailsBindingImpl extends ActivityCenterDetailsBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Each id maps to its slot in the bindings array. Slot 0 is the root and is not listed, which
    // gives 7 views plus the root, or 8 slots.
    viewsWithIds.put(R.id.collapsing_toolbar, 1);
    viewsWithIds.put(R.id.toolbar_image_slider, 2);
    viewsWithIds.put(R.id.toolbar, 3);
    viewsWithIds.put(R.id.scrollingContent, 4);
    viewsWithIds.put(R.id.contentLayout, 5);
    viewsWithIds.put(R.id.buttonLayout, 6);
    viewsWithIds.put(R.id.button, 7);
  }

  private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  private long dirtyFlags;

  public CenterDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree under root and fills the 8-slot array using the table above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private CenterDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass constructor's order, so the slots go 7, 6, 1, 5, 4, 3,
    // 2. A local field count of 0 means no observables are tracked.
    super(bindingComponent, root, 0, 
        (android.widget.TextView) bindings[7],
        (android.widget.FrameLayout) bindings[6],
        (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1],
        (android.widget.LinearLayout) bindings[5],
        (androidx.core.widget.NestedScrollView) bindings[4],
        (androidx.appcompat.widget.Toolbar) bindings[3]
        , (dk.brarono.dorviren.widgets.imageslider.ImageSlider) bindings[2]);
    // Starts with all bits set; invalidateAll() then narrows it to 0x1 before the constructor returns.
    this.dirtyFlags = -1;
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the root's plain tag, and setRootTag then associates the root with this binding.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single pending bit. requestRebind schedules executeBindings, which resets it
        // to 0.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change ever marks the binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id is accepted and the value is discarded.
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This is true from construction until the first executeBindings, and again after each
      // invalidateAll.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
