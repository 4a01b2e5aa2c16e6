/*
 * Declares the typed view references for the center details layout and the static helpers that
 * inflate view_center_details and return its binding. A subclass finds the views and hands them to
 * the protected constructor. inflate supplies DataBindingUtil's default component, and
 * inflateWithComponent passes it to ViewDataBinding.inflateInternal with no parent.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Holds view references for view_center_details: name, address, the phone, e-mail and manager
 * rows with their header texts and icons, the opening hours and the 360 tour row. Each field is
 * set once from the constructor parameter of the same name.
 */
public abstract class ViewCenterDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout centerEmailItem;

  @NonNull
  public final TextView centerEmailText;

  @NonNull
  public final LinearLayout centerManagerItem;

  @NonNull
  public final TextView centerManagerText;

  @NonNull
  public final TextView centerName;

  @NonNull
  public final ImageView centerNavigation;

  @NonNull
  public final LinearLayout centerPhoneItem;

  @NonNull
  public final TextView centerPhoneText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView openingHoursHeader;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout tourLayout;

  /**
   * Parameters follow the character-code order of the field names, which is why openText comes
   * before openingHoursHeader. Ten of them are TextViews and five are LinearLayouts, so a swapped
   * pair still compiles and binds the wrong views.
   */
  protected ViewCenterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, LinearLayout centerEmailItem, TextView centerEmailText,
      LinearLayout centerManagerItem, TextView centerManagerText, TextView centerName,
      ImageView centerNavigation, LinearLayout centerPhoneItem, TextView centerPhoneText,
      TextView closeText, LinearLayout descriptionLayout, TextView distanceText,
      ImageView favouriteIcon, TextView hoursText, FrameLayout mapContainer, TextView openText,
      TextView openingHoursHeader, ImageView shareIcon, LinearLayout tourLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.centerEmailItem = centerEmailItem;
    this.centerEmailText = centerEmailText;
    this.centerManagerItem = centerManagerItem;
    this.centerManagerText = centerManagerText;
    this.centerName = centerName;
    this.centerNavigation = centerNavigation;
    this.centerPhoneItem = centerPhoneItem;
    this.centerPhoneText = centerPhoneText;
    this.closeText = closeText;
    this.descriptionLayout = descriptionLayout;
    this.distanceText = distanceText;
    this.favouriteIcon = favouriteIcon;
    this.hoursText = hoursText;
    this.mapContainer = mapContainer;
    this.openText = openText;
    this.openingHoursHeader = openingHoursHeader;
    this.shareIcon = shareIcon;
    this.tourLayout = tourLayout;
  }

  @NonNull
  public static ViewCenterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil holds, which is null unless the app has
    // set one.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Still the path that inflate takes; a caller with its own DataBindingComponent can call it
   * directly.
   */
  @Deprecated
  @NonNull
  public static ViewCenterDetailsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with a null parent and attachToParent false, so the root's layout_ attributes are
    // not applied against a parent and the caller must add getRoot() to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_center_details, null, false, bindingComponent);
  }
}
