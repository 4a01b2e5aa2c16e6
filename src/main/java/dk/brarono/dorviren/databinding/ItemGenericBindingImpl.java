/*
 * Binds the selectable generic item: the static map puts five ids in slots 1 to 5, mapBindings
 * fills a six-slot array with the LinearLayout root at slot 0, and the private constructor casts
 * the slots into the superclass fields. There are no variables or observed fields, so the single
 * dirty bit only records that invalidateAll has run and executeBindings has not yet cleared it.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedImageView;

/**
 * item_generic_selectable.xml
 * <p>
 * ItemGenericSelectableBinding. The root keeps the selected state; the container inside it takes
 * the clicks and the background colour.
 */
public class ItemGenericBindingImpl extends ItemGenericSelectableBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.tv_title_item_generic, 2);
    sViewsWithIds.put(R.id.tv_second_item_generic, 3);
    sViewsWithIds.put(R.id.icon_info_item_generic, 4);
    sViewsWithIds.put(R.id.icon_checkmark_item_generic, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1;

  public ItemGenericBindingImpl(DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 6 is the highest slot, 5, plus one.
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
  }

  private ItemGenericBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    // The order is info icon, checkmark icon, container, title, second text; two image views and
    // two text views share types, so a swap compiles but mixes them up.
    super(_bindingComponent, _root, 0
        , (TintedImageView) _views[4]
        , (TintedImageView) _views[5]
        , (FrameLayout) _views[1]
        , (TextView) _views[2]
        , (TextView) _views[3]
    );
    this.rootLayout = (LinearLayout) _views[0];
    // Clearing the layout tag lets setRootTag store this binding on the root.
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
    // Accepts any id and ignores the value.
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
