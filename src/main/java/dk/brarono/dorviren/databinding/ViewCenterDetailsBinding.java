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
 * Holds view references for view_center_details: twenty final fields, each set once from the
 * constructor parameter of the same name.
 */
public abstract class ViewCenterDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout hoursLayout;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView distanceText;

  /**
   * The subclass casts its view slots against this parameter order. Many parameters share a type,
   * so a swap between two TextViews or two LinearLayouts would bind the wrong view without any
   * error.
   */
  protected ViewCenterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, LinearLayout nameLayout, TextView addressText, LinearLayout addressLayout,
      TextView phoneText, TextView emailText, ImageView mapIcon, LinearLayout mapLayout,
      TextView ratingText, LinearLayout ratingLayout, ImageView favouriteIcon, ImageView shareIcon,
      TextView descriptionText, LinearLayout descriptionLayout, FrameLayout mapContainer,
      LinearLayout hoursLayout, TextView hoursText, TextView openText, TextView closeText,
      TextView distanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.nameLayout = nameLayout;
    this.addressText = addressText;
    this.addressLayout = addressLayout;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.mapIcon = mapIcon;
    this.mapLayout = mapLayout;
    this.ratingText = ratingText;
    this.ratingLayout = ratingLayout;
    this.favouriteIcon = favouriteIcon;
    this.shareIcon = shareIcon;
    this.descriptionText = descriptionText;
    this.descriptionLayout = descriptionLayout;
    this.mapContainer = mapContainer;
    this.hoursLayout = hoursLayout;
    this.hoursText = hoursText;
    this.openText = openText;
    this.closeText = closeText;
    this.distanceText = distanceText;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ViewCenterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCenterDetailsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_center_details, null, false, bindingComponent);
  }
}
