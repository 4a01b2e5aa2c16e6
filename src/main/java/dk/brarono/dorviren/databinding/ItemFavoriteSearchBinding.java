/*
 * Abstract binding for the item_favorite_search layout. It exposes a team classes text and five
 * criteria rows (time, locations, days, colors, instructor), each made of a LinearLayout, an
 * AppCompatTextView icon and a TextView. It also exposes an action FrameLayout and an ImageView. A
 * subclass supplies every view to the constructor, which stores each one into the final field of
 * the same name. The static inflate methods create the layout and return its binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

public abstract class ItemFavoriteSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionsButton;

  @NonNull
  public final AppCompatTextView colorsDashboardFavouriteIcon;

  @NonNull
  public final LinearLayout colorsLayout;

  @NonNull
  public final TextView colorsText;

  @NonNull
  public final AppCompatTextView daysDashboardFavouriteIcon;

  @NonNull
  public final LinearLayout daysLayout;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final AppCompatTextView instructorDashboardFavouriteIcon;

  @NonNull
  public final LinearLayout instructorLayout;

  @NonNull
  public final TextView instructorText;

  @NonNull
  public final ImageView itemFavoriteActionButton;

  @NonNull
  public final AppCompatTextView locationDashboardFavouriteIcon;

  @NonNull
  public final LinearLayout locationsLayout;

  @NonNull
  public final TextView locationsText;

  @NonNull
  public final TextView teamClassesText;

  @NonNull
  public final AppCompatTextView timeDashboardFavouriteIcon;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters follow the alphabetical order of the field names, not the row grouping. Many share
   * a type such as TextView, LinearLayout or AppCompatTextView, so two arguments passed in swapped
   * positions still compile and silently bind the wrong views.
   */
  protected ItemFavoriteSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionsButton, AppCompatTextView colorsDashboardFavouriteIcon,
      LinearLayout colorsLayout, TextView colorsText,
      AppCompatTextView daysDashboardFavouriteIcon, LinearLayout daysLayout, TextView daysText,
      AppCompatTextView instructorDashboardFavouriteIcon, LinearLayout instructorLayout,
      TextView instructorText, ImageView itemFavoriteActionButton,
      AppCompatTextView locationDashboardFavouriteIcon, LinearLayout locationsLayout,
      TextView locationsText, TextView teamClassesText,
      AppCompatTextView timeDashboardFavouriteIcon, LinearLayout timeLayout, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsButton = actionsButton;
    this.colorsDashboardFavouriteIcon = colorsDashboardFavouriteIcon;
    this.colorsLayout = colorsLayout;
    this.colorsText = colorsText;
    this.daysDashboardFavouriteIcon = daysDashboardFavouriteIcon;
    this.daysLayout = daysLayout;
    this.daysText = daysText;
    this.instructorDashboardFavouriteIcon = instructorDashboardFavouriteIcon;
    this.instructorLayout = instructorLayout;
    this.instructorText = instructorText;
    this.itemFavoriteActionButton = itemFavoriteActionButton;
    this.locationDashboardFavouriteIcon = locationDashboardFavouriteIcon;
    this.locationsLayout = locationsLayout;
    this.locationsText = locationsText;
    this.teamClassesText = teamClassesText;
    this.timeDashboardFavouriteIcon = timeDashboardFavouriteIcon;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil, which is null unless the app
   * has set one.
   */
  @NonNull
  public static ItemFavoriteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Still the path that inflate takes; a caller with its own binding component can call it
   * directly.
   */
  @Deprecated
  @NonNull
  public static ItemFavoriteSearchBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes have no
    // parent to resolve against and the caller must attach getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_favorite_search, null, false, bindingComponent);
  }
}
