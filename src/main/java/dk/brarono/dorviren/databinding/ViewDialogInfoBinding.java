/*
 * Holds the info dialog's views, so callers can set the icon, header and message and attach click
 * handling to the cancel and confirm buttons. inflate passes the default binding component to
 * inflateWithComponent, which inflates view_dialog_info with no parent and without attaching. The
 * concrete binding assigns each final field once through the protected constructor.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Binding for view_dialog_info: icon, header, message and the cancel and confirm buttons.
 * rootLayout is the root view.
 */
public abstract class ViewDialogInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * rootLayout comes last among the view arguments; the concrete binding passes slot 0 there and
   * the id-mapped views before it.
   */
  protected ViewDialogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView confirmButton, TextView dialogHeader, TextView dialogMessage,
      ImageView icon, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogHeader = dialogHeader;
    this.dialogMessage = dialogMessage;
    this.icon = icon;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ViewDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDialogInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's XML layout params are not applied, so a caller that needs them
    // must set them itself.
    return inflateInternal(inflater, R.layout.view_dialog_info, null, false, component);
  }
}
