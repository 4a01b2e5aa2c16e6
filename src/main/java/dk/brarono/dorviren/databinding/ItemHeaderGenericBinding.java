/*
 * Holds typed references to the three views of the generic header row and inflates that layout
 * into a binding. inflate supplies the default binding component to inflateWithComponent, which
 * passes the layout resource to the base class inflateInternal. The concrete subclass then fills
 * the final fields once through the protected constructor.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Binding for item_header_generic: a section title, a "today" label and a star icon.
 */
public abstract class ItemHeaderGenericBinding extends ViewDataBinding {
  @NonNull
  public final ImageView recentsStarIcon;

  @NonNull
  public final TextView tvTitleHeaderGeneric;

  @NonNull
  public final TextView tvTodayHeaderGeneric;

  protected ItemHeaderGenericBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView recentsStarIcon, TextView tvTitleHeaderGeneric, TextView tvTodayHeaderGeneric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recentsStarIcon = recentsStarIcon;
    this.tvTitleHeaderGeneric = tvTitleHeaderGeneric;
    this.tvTodayHeaderGeneric = tvTodayHeaderGeneric;
  }

  /**
   * Unlike the one-argument inflaters of the other item layouts, this one passes the parent and
   * attach flag through. With a non-null root, the XML layout params are applied, and with
   * attachToRoot true the row is added to root at once.
   */
  @NonNull
  public static ItemHeaderGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderGenericBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_header_generic, root, attachToRoot, component);
  }
}
