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
public abstract class UserFieldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView disclosure;

  @NonNull
  public final TextView userFieldTitle;

  @NonNull
  public final TextView userFieldValue;

  protected UserFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView disclosure, TextView userFieldTitle, TextView userFieldValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclosure = disclosure;
    this.userFieldTitle = userFieldTitle;
    this.userFieldValue = userFieldValue;
  }

  @NonNull
  public static UserFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.g_2.g());
  }

  @Deprecated
  @NonNull
  public static UserFieldBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached. The caller adds the root where it belongs.
    return (UserFieldBinding)ViewDataBinding.A(inflater, R.layout.item_user_field, null, false, bindingComponent);
  }
}
