/*
 * Fills the login binding's view fields from an inflated tree and keeps one dirty flag, as the
 * layout binds no variables. The constructor has mapBindings collect eleven views into an array,
 * passes ten of them to the superclass in its parameter order and keeps the root FrameLayout
 * itself. It then tags the root with this binding and schedules a rebind. That rebind's
 * executeBindings only clears the flag, so callers set all view content.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * view_login.xml
 * <p>
 * LoginBinding
 */
public class LoginBindingImpl extends LoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the FrameLayout root, so mapBindings needs 11 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_background, 1);
    sViewsWithIds.put(R.id.login_logo, 2);
    sViewsWithIds.put(R.id.edit_username, 3);
    sViewsWithIds.put(R.id.edit_password, 4);
    sViewsWithIds.put(R.id.login_layout, 5);
    sViewsWithIds.put(R.id.btn_login, 6);
    sViewsWithIds.put(R.id.loader, 7);
    sViewsWithIds.put(R.id.forgotten_password, 8);
    sViewsWithIds.put(R.id.not_member, 9);
    sViewsWithIds.put(R.id.change_domain, 10);
  }

  @NonNull
  private final FrameLayout rootLayout;
  /**
   * Starts at -1, so the binding counts as pending from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public LoginBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
  }

  private LoginBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
    // Casts follow the superclass parameter order: btnLogin gets slot 6, the view with id
    // btn_login, and editPassword gets slot 4 ahead of editUsername at slot 3. A wrong slot throws
    // a ClassCastException only when the types differ; otherwise it silently swaps two views.
    super(_bindingComponent, _root, 0
        , (TextView) _views[6]
        , (TextView) _views[10]
        , (EditText) _views[4]
        , (EditText) _views[3]
        , (TextView) _views[8]
        , (ImageView) _views[7]
        , (ImageView) _views[1]
        , (FrameLayout) _views[5]
        , (ImageView) _views[2]
        , (TextView) _views[9]
    );
    this.rootLayout = (FrameLayout) _views[0];
    // Clears the root's plain view tag; setRootTag then stores this binding on the same view under
    // the data binding key.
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
