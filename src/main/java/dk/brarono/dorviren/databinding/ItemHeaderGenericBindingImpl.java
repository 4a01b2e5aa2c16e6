/*
 * Fills the header binding's view fields from the inflated tree and keeps a single dirty flag,
 * since the layout declares no variables. The constructor maps the tree into a four-slot array and
 * passes the slots to the superclass in its parameter order. It then tags the root with this
 * binding and requests a first rebind, whose executeBindings only clears the flag.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Four slots: the LinearLayout root at 0, then the title, the today label and the star icon. With
 * no variables, binding only clears the pending flag.
 */
public class ItemHeaderGenericBindingImpl extends ItemHeaderGenericBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot in the array mapBindings fills, so slot numbers must stay below the
    // count of 4 passed to it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title_header_generic, 1);
    sViewsWithIds.put(R.id.tv_today_header_generic, 2);
    sViewsWithIds.put(R.id.recents_star_icon, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Starts at -1, with every bit set, so the binding counts as pending even before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ItemHeaderGenericBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private ItemHeaderGenericBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    // Arguments follow the superclass parameter order, not slot order: the star icon at slot 3
    // comes first, then the title at slot 1 and the today label at slot 2.
    super(_bindingComponent, _root, 0
        , (ImageView) _views[3]
        , (TextView) _views[1]
        , (TextView) _views[2]
    );
    this.rootLayout = (LinearLayout) _views[0];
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
    // Returns true for every variable id and ignores the value, so setting a variable never marks
    // anything dirty.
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
