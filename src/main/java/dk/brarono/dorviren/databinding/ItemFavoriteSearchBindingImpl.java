/*
 * Concrete binding for item_favorite_search. mapBindings walks the root view and fills a 19-slot
 * array: slot 0 is the TintedFrameLayout root and slots 1 to 18 hold the views listed in
 * sViewsWithIds. The private constructor casts each slot and passes it to
 * ItemFavoriteSearchBinding, tags the root with this binding and calls invalidateAll. There are no
 * variables or observed fields, so a rebind only resets the dirty flag.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;

/**
 * item_favorite_search.xml
 * <p>
 * ItemFavoriteSearchBinding
 */
public class ItemFavoriteSearchBindingImpl extends ItemFavoriteSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run as follows: team classes text, then each row's layout, icon and text for time,
    // locations, days, colors and instructor, then the two action views. The 18 ids plus the root
    // give the count of 19 passed to mapBindings.
    sViewsWithIds.put(R.id.team_classes_text, 1);
    sViewsWithIds.put(R.id.time_layout, 2);
    sViewsWithIds.put(R.id.time_dashboard_favourite_icon, 3);
    sViewsWithIds.put(R.id.time_text, 4);
    sViewsWithIds.put(R.id.locations_layout, 5);
    sViewsWithIds.put(R.id.location_dashboard_favourite_icon, 6);
    sViewsWithIds.put(R.id.locations_text, 7);
    sViewsWithIds.put(R.id.days_layout, 8);
    sViewsWithIds.put(R.id.days_dashboard_favourite_icon, 9);
    sViewsWithIds.put(R.id.days_text, 10);
    sViewsWithIds.put(R.id.colors_layout, 11);
    sViewsWithIds.put(R.id.colors_dashboard_favourite_icon, 12);
    sViewsWithIds.put(R.id.colors_text, 13);
    sViewsWithIds.put(R.id.instructor_layout, 14);
    sViewsWithIds.put(R.id.instructor_dashboard_favourite_icon, 15);
    sViewsWithIds.put(R.id.instructor_text, 16);
    sViewsWithIds.put(R.id.actions_button, 17);
    sViewsWithIds.put(R.id.item_favorite_action_button, 18);
  }

  // views
  @NonNull
  private final TintedFrameLayout rootLayout;
  private long mDirtyFlags = -1;

  public ItemFavoriteSearchBindingImpl(DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 19, sIncludes, sViewsWithIds));
  }

  private ItemFavoriteSearchBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    // Arguments are reordered to match the base constructor rather than slot order. For example,
    // actionsButton comes first from _views[17] and the time row's text comes last from _views[4].
    // A slot that holds the wrong view type fails its cast with a ClassCastException when the
    // binding is constructed.
    super(_bindingComponent, _root, 0
        , (FrameLayout) _views[17]
        , (AppCompatTextView) _views[12]
        , (LinearLayout) _views[11]
        , (TextView) _views[13]
        , (AppCompatTextView) _views[9]
        , (LinearLayout) _views[8]
        , (TextView) _views[10]
        , (AppCompatTextView) _views[15]
        , (LinearLayout) _views[14]
        , (TextView) _views[16]
        , (ImageView) _views[18]
        , (AppCompatTextView) _views[6]
        , (LinearLayout) _views[5]
        , (TextView) _views[7]
        , (TextView) _views[1]
        , (AppCompatTextView) _views[3]
        , (LinearLayout) _views[2]
        , (TextView) _views[4]
    );
    this.rootLayout = (TintedFrameLayout) _views[0];
    // Cleared before setRootTag so that, when this view is _root itself, the binding reference
    // stored by setRootTag survives.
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
