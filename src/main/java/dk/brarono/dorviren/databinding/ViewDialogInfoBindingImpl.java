/*
 * Fills the info dialog binding's six view fields from an inflated tree and keeps one dirty flag,
 * as the layout has no variables. The constructor has mapBindings collect six views, with the root
 * at slot 0 and five more by id, and passes them to the superclass in its parameter order. It then
 * clears the root's plain tag, tags the root with this binding and schedules a rebind that only
 * clears the flag.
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
 * view_dialog_info.xml
 * <p>
 * ViewDialogInfoBinding
 */
public class ViewDialogInfoBindingImpl extends ViewDialogInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root LinearLayout, which the superclass keeps as rootLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.dialog_header, 2);
    sViewsWithIds.put(R.id.dialog_message, 3);
    sViewsWithIds.put(R.id.cancel_button, 4);
    sViewsWithIds.put(R.id.confirm_button, 5);
  }

  /**
   * -1 sets every bit, so the binding is pending from the start until executeBindings resets it to
   * 0.
   */
  private long mDirtyFlags = -1;

  public ViewDialogInfoBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
  }

  private ViewDialogInfoBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    // Casts follow the superclass order: cancelButton gets slot 4 (cancel_button) and
    // confirmButton slot 5, though both come first.
    super(_bindingComponent, _root, 0
        , (TextView) _views[4]
        , (TextView) _views[5]
        , (TextView) _views[2]
        , (TextView) _views[3]
        , (ImageView) _views[1]
        , (LinearLayout) _views[0]
    );
    // Reads the field the superclass just set from slot 0, so this must come after super(...).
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
    // Accepts every variable id and ignores the value, since the layout declares none.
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
