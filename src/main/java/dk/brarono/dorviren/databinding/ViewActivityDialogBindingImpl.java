/*
 * Concrete binding for view_activity_dialog. mapBindings collects the root LinearLayout, the
 * header TextView and the RecyclerView into three slots. The private constructor passes all three
 * to ViewActivityDialogBinding, which stores the root in its rootLayout field. It then tags the
 * root and schedules a rebind, which only resets the dirty flag because nothing is bound.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

/**
 * view_activity_dialog.xml
 * <p>
 * ViewActivityDialogBinding
 */
public class ViewActivityDialogBindingImpl extends ViewActivityDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_header_tv, 1);
    sViewsWithIds.put(R.id.dialog_recycler_view, 2);
  }

  private long mDirtyFlags = -1;

  public ViewActivityDialogBindingImpl(DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  private ViewActivityDialogBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    super(_bindingComponent, _root, 0
        , (LinearLayout) _views[0]
        , (TextView) _views[1]
        , (RecyclerView) _views[2]
    );
    // rootLayout is the base-class field set from _views[0] by the super call above, so it is
    // already assigned when its tag is cleared. setRootTag runs afterwards so that its binding
    // reference is not wiped.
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
    // Accepts any variable id and stores nothing.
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
