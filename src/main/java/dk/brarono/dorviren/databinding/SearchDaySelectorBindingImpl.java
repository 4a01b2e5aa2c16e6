/*
 * Binds a weekday selector inside a ScrollView, with one TintedFrameLayout and one TextView per
 * day. The views are collected into a fifteen-slot array through id lookups. No variables or
 * observed fields exist, so binding only sets and clears one dirty flag. The key detail is the
 * mapping between array slots and superclass parameters, which do not follow the same order.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;

public class SearchDaySelectorBindingImpl
        extends ViewSearchDaySelectorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Days take consecutive slot pairs starting with Monday: layout at the odd slot and text at
    // the next even slot, up to Sunday at 13/14.
    sViewsWithIds.put(R.id.monday_layout, 1);
    sViewsWithIds.put(R.id.monday_text, 2);
    sViewsWithIds.put(R.id.tuesday_layout, 3);
    sViewsWithIds.put(R.id.tuesday_text, 4);
    sViewsWithIds.put(R.id.wednesday_layout, 5);
    sViewsWithIds.put(R.id.wednesday_text, 6);
    sViewsWithIds.put(R.id.thursday_layout, 7);
    sViewsWithIds.put(R.id.thursday_text, 8);
    sViewsWithIds.put(R.id.friday_layout, 9);
    sViewsWithIds.put(R.id.friday_text, 10);
    sViewsWithIds.put(R.id.saturday_layout, 11);
    sViewsWithIds.put(R.id.saturday_text, 12);
    sViewsWithIds.put(R.id.sunday_layout, 13);
    sViewsWithIds.put(R.id.sunday_text, 14);
  }

  private final ScrollView scrollLayout;
  private long mDirtyFlags = -1;

  public SearchDaySelectorBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Fifteen slots: the root ScrollView at 0 plus seven layout/text pairs.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
  }

  private SearchDaySelectorBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    // The superclass takes the pairs in alphabetical day order: Friday 9/10, Monday 1/2, Saturday
    // 11/12, Sunday 13/14, Thursday 7/8, Tuesday 3/4, Wednesday 5/6. A day gets wired to the wrong
    // views if the two orders are not kept in step.
    super(bindingComponent, view, 0, (TintedFrameLayout) objArr[9], (TextView) objArr[10], (TintedFrameLayout) objArr[1], (TextView) objArr[2], (TintedFrameLayout) objArr[11], (TextView) objArr[12], (TintedFrameLayout) objArr[13], (TextView) objArr[14], (TintedFrameLayout) objArr[7], (TextView) objArr[8], (TintedFrameLayout) objArr[3], (TextView) objArr[4], (TintedFrameLayout) objArr[5], (TextView) objArr[6]);
    this.scrollLayout = (ScrollView) objArr[0];
    // Clears the root's lookup tag after mapping.
    this.scrollLayout.setTag(null);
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
      // There is nothing to evaluate; a rebind only resets the flag.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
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
