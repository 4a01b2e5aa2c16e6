/*
 * Concrete binding for view_activity_details with a ScrollView root. mapBindings fills a nine-slot
 * array, and the private constructor casts slots 1 to 8 and passes them to
 * ViewActivityDetailsBinding. It keeps slot 0 as the root, tags it and schedules a rebind. There
 * are no variables or observed fields, so a rebind only resets the dirty flag.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * view_activity_details.xml
 * <p>
 * ViewActivityDetailsBinding
 */
public class ViewActivityDetailsBindingImpl extends ViewActivityDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run as follows: image, name, the color group (color_layout, tv_color_activity_details,
    // color_text), then the description group (desc_layout, tv_description_activity_details,
    // desc). The eight ids plus root slot 0 give the count of 9.
    sViewsWithIds.put(R.id.activity_details_image, 1);
    sViewsWithIds.put(R.id.activity_details_name, 2);
    sViewsWithIds.put(R.id.color_layout, 3);
    sViewsWithIds.put(R.id.tv_color_activity_details, 4);
    sViewsWithIds.put(R.id.color_text, 5);
    sViewsWithIds.put(R.id.desc_layout, 6);
    sViewsWithIds.put(R.id.tv_description_activity_details, 7);
    sViewsWithIds.put(R.id.desc, 8);
  }

  // views
  @NonNull
  private final ScrollView rootScrollView;
  /**
   * Starts at -1 so the binding reports pending bindings until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ViewActivityDetailsBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
  }

  private ViewActivityDetailsBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    // Arguments follow the base constructor's order, not slot order. For example, colorText comes
    // from _views[5], and desc from _views[8] is passed before descLayout from _views[6].
    super(_bindingComponent, _root, 0
        , (ImageView) _views[1]
        , (TextView) _views[2]
        , (LinearLayout) _views[3]
        , (TextView) _views[5]
        , (TextView) _views[8]
        , (LinearLayout) _views[6]
        , (TextView) _views[4]
        , (TextView) _views[7]
    );
    this.rootScrollView = (ScrollView) _views[0];
    this.rootScrollView.setTag(null);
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
