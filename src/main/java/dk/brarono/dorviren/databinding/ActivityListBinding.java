/*
 * Abstract binding for the activity_list layout. It exposes the header layout, item text, recycler
 * list and progress bar as final fields, set once by the constructor from arguments a subclass
 * supplies. The static inflate methods build the layout through ViewDataBinding.inflateInternal
 * and return the binding created for it.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

public abstract class ActivityListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerLayout, TextView itemText, RecyclerView list, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.itemText = itemText;
    this.list = list;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflating with a null parent and attachToParent false returns a detached view tree, so the
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_list, null, false, bindingComponent);
  }
}
