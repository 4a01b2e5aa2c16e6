/*
 * Binds a from/to date selector made of two TintedFrameLayout boxes, each holding a TextView. It
 * also keeps the root LinearLayout. The views come from an id-mapped array of five slots. With no
 * variables or observed fields, the only state is a dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;

public class SearchDatesSelectorBindingImpl
        extends ViewSearchDatesSelectorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1–4 are read back in the constructor in this same order: from layout, from text, to
    // layout, to text.
    sViewsWithIds.put(R.id.fromLayout, 1);
    sViewsWithIds.put(R.id.fromText, 2);
    sViewsWithIds.put(R.id.toLayout, 3);
    sViewsWithIds.put(R.id.toText, 4);
  }

  private final LinearLayout containerLayout;
  private long mDirtyFlags = -1;

  public SearchDatesSelectorBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Five slots: the root LinearLayout at 0 and the four id-mapped views.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }

  private SearchDatesSelectorBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    super(bindingComponent, view, 0, (TintedFrameLayout) objArr[1], (TextView) objArr[2], (TintedFrameLayout) objArr[3], (TextView) objArr[4]);
    this.containerLayout = (LinearLayout) objArr[0];
    // Removes the tag mapBindings used to identify the root.
    this.containerLayout.setTag(null);
    setRootTag(view);
    // Marks the binding dirty and schedules the first, empty bind pass.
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
      // No bound expressions exist, so executing only resets the dirty flag.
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
