/*
 * Binds a class list item layout. mapBindings walks the inflated tree once, putting the root in
 * slot 0 and each listed id in the slot the static table gives it, and the private constructor
 * passes those views to the superclass. The binding has no variables or observed fields, so only
 * the dirty-flag cycle runs: invalidateAll marks it dirty and schedules a rebind, and
 * executeBindings clears the flag without touching any view.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedTextView;

public class ActivityClassItemBindingImpl extends ItemActivityClassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.color_dot_layout, 1);
    sViewsWithIds.put(R.id.color_dot, 2);
    sViewsWithIds.put(R.id.name_text, 3);
    sViewsWithIds.put(R.id.time_text, 4);
    sViewsWithIds.put(R.id.seats_text, 5);
    sViewsWithIds.put(R.id.center_text, 6);
    sViewsWithIds.put(R.id.instructor_name_text, 7);
    // The actions_button id resolves to the FrameLayout that becomes actionsButton, in slot 8.
    sViewsWithIds.put(R.id.actions_button, 8);
  }

  public ActivityClassItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 9 covers slots 0 through 8; a smaller count would leave no room for the highest
    // slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityClassItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[8]
        , (TintedTextView) bindings[6]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[3]
        , (TintedTextView) bindings[5]
        , (TextView) bindings[4]
        );
    // Clears the layout tag that mapBindings read from the root, then setRootTag attaches this
    // binding to the root so it can be found again from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
