/*
 * Exposes the recycler view and the included toolbar of activity_countries, and inflates that
 * layout without a parent. The progress bar and the view named empty reach the constructor but are
 * not stored, so code cannot reach them through this binding's fields.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

public abstract class ActivityCountriesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityCountriesRecyclerView;
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  protected ActivityCountriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar activityCountriesProgressBar, RecyclerView activityCountriesRecyclerView, TextView empty,
      DefaultToolbarBinding defaultToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCountriesRecyclerView = activityCountriesRecyclerView;
    this.defaultToolbar = defaultToolbar;
    // Registered after the field assignment, so the included toolbar binding, not an unset field,
    // is the one linked to this binding.
    setContainedBinding(this.defaultToolbar);
  }

  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCountriesBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, since no parent is given and attachToRoot is false.
    return inflateInternal(inflater, R.layout.activity_countries, null, false, component);
  }
}
