/*
 * Gives typed access to the one TextView of the view_text_item layout, set once by the
 * constructor. inflate adds DataBindingUtil's default component and forwards to
 * inflateWithComponent, which inflates the layout through ViewDataBinding.inflateInternal.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Binding for a single text item. The parent and attachToRoot flag pass through unchanged, so an
 * adapter can supply its parent with attachToRoot false.
 */
public abstract class ViewTextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  protected ViewTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  @NonNull
  public static ViewTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTextItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. The generic
    // return types the binding, so no cast is needed.
    return inflateInternal(inflater, R.layout.view_text_item, root, attachToRoot, component);
  }
}
