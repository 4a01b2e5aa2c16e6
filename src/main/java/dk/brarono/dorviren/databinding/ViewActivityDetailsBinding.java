/*
 * Abstract binding for view_activity_details. It exposes an image, a name, a color section and a
 * description section as final fields set from constructor arguments. The static inflate methods
 * build the layout through ViewDataBinding.inflateInternal with no parent, so the caller attaches
 * the returned root itself.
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

public abstract class ViewActivityDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityDetailsImage;

  @NonNull
  public final TextView activityDetailsName;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView tvColorActivityDetails;

  @NonNull
  public final TextView tvDescriptionActivityDetails;

  /**
   * Arguments are in alphabetical order of their names. Six of the eight are TextViews or
   * LinearLayouts, so a swapped pair still compiles and silently binds the wrong view.
   */
  protected ViewActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityDetailsImage, TextView activityDetailsName, LinearLayout colorLayout,
      TextView colorText, TextView desc, LinearLayout descLayout,
      TextView tvColorActivityDetails, TextView tvDescriptionActivityDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDetailsImage = activityDetailsImage;
    this.activityDetailsName = activityDetailsName;
    this.colorText = colorText;
    this.desc = desc;
    this.descLayout = descLayout;
    this.tvColorActivityDetails = tvColorActivityDetails;
    this.tvDescriptionActivityDetails = tvDescriptionActivityDetails;
  }

  @NonNull
  public static ViewActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the binding component from DataBindingUtil's default, which is null unless the app has
    // set one.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewActivityDetailsBinding inflateWithComponent(
      @NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToParent false means the root's layout_ attributes are not applied
    // against any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_activity_details, null, false, bindingComponent);
  }
}
