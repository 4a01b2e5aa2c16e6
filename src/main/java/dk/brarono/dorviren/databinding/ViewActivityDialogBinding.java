/*
 * Abstract binding for view_activity_dialog. It exposes the root LinearLayout, a header TextView
 * and a RecyclerView as final fields set from constructor arguments. The inflate methods create
 * the layout detached from any parent and return its binding.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

public abstract class ViewActivityDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView dialogHeaderTv;

  @NonNull
  public final RecyclerView dialogRecyclerView;

  /**
   * The root layout is itself a field here, so a subclass passes its root view as the first view
   * argument rather than keeping its own reference.
   */
  protected ViewActivityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView dialogHeaderTv, RecyclerView dialogRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dialogHeaderTv = dialogHeaderTv;
    this.dialogRecyclerView = dialogRecyclerView;
  }

  @NonNull
  public static ViewActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewActivityDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_activity_dialog, null, false, bindingComponent);
  }
}
