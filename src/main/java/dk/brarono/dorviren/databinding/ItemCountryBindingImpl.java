/*
 * Concrete binding for a country list item. mapBindings collects a TintedLinearLayout root, a
 * TextView, a CheckBox and a FrameLayout into four slots, and the private constructor passes them
 * to ItemCountryBinding. That base class's contentLayout field is the view whose tag is cleared
 * here. After setRootTag the constructor calls invalidateAll, and because nothing is bound, a
 * rebind only resets the dirty flag.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedLinearLayout;

public class ItemCountryBindingImpl extends ItemCountryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.country, 1);
    sViewsWithIds.put(R.id.selectedCheckbox, 2);
    sViewsWithIds.put(R.id.fl_divider_item_country, 3);
  }

  public ItemCountryBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private ItemCountryBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    // The base constructor wants the FrameLayout before the CheckBox, so slot 3 is passed ahead of
    // slot 2. A wrong slot index would fail its cast with a ClassCastException when the binding is
    // constructed.
    super(_bindingComponent, _root, 0
        , (TintedLinearLayout) _views[0]
        , (TextView) _views[1]
        , (FrameLayout) _views[3]
        , (CheckBox) _views[2]
    );
    this.contentLayout.setTag(null);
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

  /**
   * Reports success for any variable id; nothing is stored and no rebind is requested.
   */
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
