/*
 * Abstract binding for item_generic_selectable. It exposes two TintedImageView icons, a
 * FrameLayout container and title and secondary TextViews, each stored by the constructor into the
 * final field of the same name. Inflation takes a parent ViewGroup and an attach flag, which suits
 * item views created inside a container.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedImageView;

public abstract class ItemGenericSelectableBinding extends ViewDataBinding {
  @NonNull
  public final TintedImageView iconInfoItemGeneric;

  @NonNull
  public final TintedImageView iconCheckmarkItemGeneric;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvTitleItemGeneric;

  @NonNull
  public final TextView tvSecondItemGeneric;

  /**
   * Parameter order is info icon, checkmark icon, container, title, second text. The two
   * TintedImageViews and the two TextViews share types, so swapping either pair compiles but binds
   * the wrong views.
   */
  protected ItemGenericSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintedImageView iconInfoItemGeneric, TintedImageView iconCheckmarkItemGeneric, FrameLayout container,
      TextView tvTitleItemGeneric, TextView tvSecondItemGeneric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconInfoItemGeneric = iconInfoItemGeneric;
    this.iconCheckmarkItemGeneric = iconCheckmarkItemGeneric;
    this.container = container;
    this.tvTitleItemGeneric = tvTitleItemGeneric;
    this.tvSecondItemGeneric = tvSecondItemGeneric;
  }

  /**
   * Passing the parent lets the root's layout_ attributes resolve against it. When called from a
   * RecyclerView adapter, attachToParent must be false, because RecyclerView adds item views
   * itself.
   */
  @NonNull
  public static ItemGenericSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGenericSelectableBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_generic_selectable, parent, attachToParent, bindingComponent);
  }
}
