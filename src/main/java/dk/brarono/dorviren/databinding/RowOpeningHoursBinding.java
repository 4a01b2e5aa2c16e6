/*
 * Holds the views of an opening-hours row with two periods and inflates row_opening_hours. inflate
 * takes only an inflater, supplies the default binding component and goes through
 * inflateWithComponent to the base inflateInternal. The concrete binding then assigns each final
 * field once through the protected constructor.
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

import com.dorviren.freshfitness.R;

/**
 * Row with two opening-hours periods, each a layout plus a days text. rootLayout is the root view.
 */
public abstract class RowOpeningHoursBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout openingHoursPeriod1;
  @NonNull
  public final TextView openingHoursPeriod1Days;
  @NonNull
  public final LinearLayout openingHoursPeriod2;
  @NonNull
  public final TextView openingHoursPeriod2Days;
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Each period is a LinearLayout followed by its days text, and the concrete binding must pass
   * them in that order for period 1, then period 2, then the root last.
   */
  protected RowOpeningHoursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout openingHoursPeriod1, TextView openingHoursPeriod1Days,
      LinearLayout openingHoursPeriod2, TextView openingHoursPeriod2Days,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openingHoursPeriod1 = openingHoursPeriod1;
    this.openingHoursPeriod1Days = openingHoursPeriod1Days;
    this.openingHoursPeriod2 = openingHoursPeriod2;
    this.openingHoursPeriod2Days = openingHoursPeriod2Days;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static RowOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its XML layout params are not
    // applied.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowOpeningHoursBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component is the default from inflate unless a caller passes its own, and it may be
    // null.
    return inflateInternal(inflater, R.layout.row_opening_hours, null, false, component);
  }
}
