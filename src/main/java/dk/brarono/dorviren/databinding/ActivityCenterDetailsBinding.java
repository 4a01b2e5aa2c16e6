/*
 * Holds typed references to views of the activity_center_details layout and inflates that layout
 * through the data binding runtime. The inflate overload fetches the default component and hands
 * it to the deprecated inflateWithComponent, which does the actual inflation. Of the views the
 * constructor receives, only the button layout, content layout, toolbar and image slider stay
 * reachable as fields.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dk.brarono.dorviren.widgets.imageslider.ImageSlider;

public abstract class ActivityCenterDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageSlider toolbarImageSlider;

  /**
   * The three leading arguments go straight to ViewDataBinding. The button, collapsingToolbar and
   * scrollingContent arguments must still be passed in this fixed order, but they are not stored.
   */
  protected ActivityCenterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, FrameLayout buttonLayout, CollapsingToolbarLayout collapsingToolbar,
      LinearLayout contentLayout, NestedScrollView scrollingContent, Toolbar toolbar,
      ImageSlider toolbarImageSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.toolbarImageSlider = toolbarImageSlider;
  }

  @NonNull
  public static ActivityCenterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCenterDetailsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false for attachToRoot, so the returned binding's root is detached
    // until the caller adds it somewhere.
    return (ActivityCenterDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_center_details, null, false, bindingComponent);
  }
}
