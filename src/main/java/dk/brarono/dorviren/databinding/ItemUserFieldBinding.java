/*
 * Holds the title, value and disclosure views of the user-field row and inflates its layout.
 * inflate passes the default binding component to inflateWithComponent, which inflates
 * item_user_field and casts the base result to this type. The concrete binding fills the final
 * fields once through the protected constructor.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * View references for item_user_field: a title, a value and a disclosure image.
 */
public abstract class ItemUserFieldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView disclosure;

  @NonNull
  public final TextView userFieldTitle;

  @NonNull
  public final TextView userFieldValue;

  protected ItemUserFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView disclosure, TextView userFieldTitle, TextView userFieldValue) {
    // The base constructor runs first. The three fields are then set from arguments that the
    // concrete binding must pass in the order disclosure, title, value.
    super(_bindingComponent, _root, _localFieldCount);
    this.disclosure = disclosure;
    this.userFieldTitle = userFieldTitle;
    this.userFieldValue = userFieldValue;
  }

  @NonNull
  public static ItemUserFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which the base inflate call receives unchanged.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserFieldBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached. The caller adds the root where it belongs.
    return (ItemUserFieldBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user_field, null, false, bindingComponent);
  }
}
