/*
 * Declares the binding for the 360 tour screen, holding the toolbar that a concrete subclass
 * passes to the protected constructor. inflate fetches the default binding component and hands it
 * to inflateWithComponent, which inflates the layout with no parent.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Only the toolbar is exposed. The layout inflated is activity_tour_360; its panorama fragment is
 * looked up by id.
 */
public abstract class ActivityTour360Binding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ActivityTour360Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTour360Binding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTour360Binding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root, so the caller must set it as
    // content or add it to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tour_360, null, false, bindingComponent);
  }
}
