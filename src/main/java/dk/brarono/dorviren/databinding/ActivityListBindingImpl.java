/*
 * Concrete binding for activity_list. mapBindings fills a five-slot array from the root view, and
 * the private constructor casts each slot to its view type and passes them to ActivityListBinding.
 * It then keeps the LinearLayout root, tags the root with this binding and schedules a first
 * rebind. There are no variables or observed fields, so a rebind only resets the dirty flag.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

/**
 * activity_list.xml
 * <p>
 * ActivityListBinding
 */
public class ActivityListBindingImpl extends ActivityListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings returns. For example, R.id.list maps
    // to 4, which the constructor reads as (RecyclerView) _views[4]. Slot 0 is the root, so the
    // count passed to mapBindings, 5, is the highest slot plus one.
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.header_layout, 2);
    sViewsWithIds.put(R.id.item_text, 3);
    sViewsWithIds.put(R.id.list, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Starts at -1 so the binding counts as pending even before invalidateAll sets it to 1.
   * executeBindings is the only place it returns to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityListBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityListBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    super(_bindingComponent, _root, 0
        , (FrameLayout) _views[2]
        , (TextView) _views[3]
        , (RecyclerView) _views[4]
        , (ProgressBar) _views[1]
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
