/*
 * Holds the single text view of the opening-hours item and inflates that layout. inflate passes
 * the default binding component to inflateWithComponent, which inflates with no parent and without
 * attaching. The caller therefore adds the returned root itself, and the XML root's layout params
 * are not applied by this call.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Binding for item_opening_hours, one line of opening hours. The text is the root view.
 */
public abstract class ItemOpeningHoursBinding extends ViewDataBinding {
  @NonNull
  public final TextView openingHoursText;

  protected ItemOpeningHoursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView openingHoursText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openingHoursText = openingHoursText;
  }

  @NonNull
  public static ItemOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOpeningHoursBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_opening_hours, null, false, component);
  }
}
