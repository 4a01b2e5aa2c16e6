/*
 * Binds the center details view, which has 19 id-mapped views, no includes and no variables. The
 * public constructor has mapBindings fill 20 slots from the root, and the private one casts them
 * into the superclass parameters, tags the root and schedules a first rebind. The single dirty bit
 * is set by invalidateAll and cleared by executeBindings, so hasPendingBindings is true only
 * between those calls.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * view_center_details.xml
 * <p>
 * ViewCenterDetailsBinding. The header texts and icons of the phone, e-mail, manager and tour rows
 * are the fields the center details view colours: openText, closeText, hoursText, distanceText,
 * favouriteIcon and shareIcon.
 */
public class CenterDetailsBindingImpl2 extends ViewCenterDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the LinearLayout root, so mapBindings needs 20 slots.
    sViewsWithIds = new SparseIntArray();
    // Each id gets its own slot from 1 to 19; the cast at that index in the constructor must match
    // the view's type in the layout, or construction throws ClassCastException.
    sViewsWithIds.put(R.id.center_name, 1);
    sViewsWithIds.put(R.id.center_navigation, 2);
    sViewsWithIds.put(R.id.address, 3);
    sViewsWithIds.put(R.id.center_phone_item, 4);
    sViewsWithIds.put(R.id.iv_phone_center_details, 5);
    sViewsWithIds.put(R.id.tv_phone_header_center_details, 6);
    sViewsWithIds.put(R.id.center_phone_text, 7);
    sViewsWithIds.put(R.id.center_email_item, 8);
    sViewsWithIds.put(R.id.iv_email_center_details, 9);
    sViewsWithIds.put(R.id.tv_email_header_center_details, 10);
    sViewsWithIds.put(R.id.center_email_text, 11);
    sViewsWithIds.put(R.id.center_manager_item, 12);
    sViewsWithIds.put(R.id.tv_manager_header_center_details, 13);
    sViewsWithIds.put(R.id.center_manager_text, 14);
    sViewsWithIds.put(R.id.opening_hours_header, 15);
    sViewsWithIds.put(R.id.description_layout, 16);
    sViewsWithIds.put(R.id.tourLayout, 17);
    sViewsWithIds.put(R.id.map_container, 18);
    sViewsWithIds.put(R.id.tv_tour_center_details, 19);
  }

  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Holds -1 only until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public CenterDetailsBindingImpl2(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 20 covers slot 0 for the root plus slots 1 to 19.
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 20, sIncludes, sViewsWithIds));
  }

  private CenterDetailsBindingImpl2(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    // Casts follow the superclass parameter order, not slot order.
    super(_bindingComponent, _root, 0
        , (TextView) _views[3]
        , (LinearLayout) _views[8]
        , (TextView) _views[11]
        , (LinearLayout) _views[12]
        , (TextView) _views[14]
        , (TextView) _views[1]
        , (ImageView) _views[2]
        , (LinearLayout) _views[4]
        , (TextView) _views[7]
        , (TextView) _views[10]
        , (LinearLayout) _views[16]
        , (TextView) _views[19]
        , (ImageView) _views[5]
        , (TextView) _views[13]
        , (FrameLayout) _views[18]
        , (TextView) _views[6]
        , (TextView) _views[15]
        , (ImageView) _views[9]
        , (LinearLayout) _views[17]
    );
    // Slot 0 is the root; clearing its layout tag before setRootTag leaves this binding as the
    // root's tag.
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
    // Asks the base class to schedule executeBindings; here that pass only clears the flag.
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
    // Every variable id is reported as handled and the value is dropped, since nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so any notification is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
