/*
 * Binds a subscription add-on row with a title and a price TextView inside a root LinearLayout.
 * The views come from a three-slot id-mapped array. There are no variables or observed fields, so
 * the binding keeps one dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reports.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

public class SubscriptionAddonItemBindingImpl
        extends ItemSubscriptionAddonBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The title sits in slot 1 and the price in slot 2; the constructor depends on these numbers.
    sViewsWithIds.put(R.id.addon_title, 1);
    sViewsWithIds.put(R.id.addon_price, 2);
  }

  private final LinearLayout containerLayout;
  private long mDirtyFlags = -1;

  public SubscriptionAddonItemBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Three slots: the root LinearLayout at 0 plus title and price.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private SubscriptionAddonItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    // The superclass takes price first, then title, which is the reverse of slot order.
    super(bindingComponent, view, 0, (TextView) objArr[2], (TextView) objArr[1]);
    this.containerLayout = (LinearLayout) objArr[0];
    // Clears the lookup tag left on the root for mapBindings.
    this.containerLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no bound expressions, executing only resets the dirty flag.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        return true;
      }
      return false;
    }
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
