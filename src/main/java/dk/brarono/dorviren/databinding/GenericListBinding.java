/*
 * Typed handle on the generic_list layout, exposing its empty-state text, its RecyclerView and its
 * progress bar. inflate uses DataBindingUtil's default component, and GenericListBindingImpl fills
 * in the three final fields from the inflated tree.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

public abstract class GenericListBinding extends ViewDataBinding {
  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  protected GenericListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView empty, RecyclerView list, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.list = list;
    this.progressBar = progressBar;
  }

  @NonNull
  public static GenericListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenericListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToParent false, the caller must add the root to a hierarchy.
    // The cast holds only while generic_list binds to this class.
    return (GenericListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.generic_list, null, false, bindingComponent);
  }
}
