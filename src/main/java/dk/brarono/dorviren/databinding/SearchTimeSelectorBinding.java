package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;

/**
 * View references for view_search_time_selector. They cover six preset selectors and a custom one,
 * plus text views for start, end, duration and summary.
 */
public abstract class SearchTimeSelectorBinding extends ViewDataBinding {
  @NonNull
  public final TintedFrameLayout afternoonSelector;

  @NonNull
  public final TintedFrameLayout allDaySelector;

  @NonNull
  public final TintedFrameLayout anytimeSelector;

  @NonNull
  public final TintedFrameLayout customSelector;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TintedFrameLayout eveningSelector;

  @NonNull
  public final TintedFrameLayout morningSelector;

  @NonNull
  public final TintedFrameLayout nightSelector;

  @NonNull
  public final TextView endTimeValue;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final TextView selectorTitle;

  @NonNull
  public final TextView startTimeValue;

  @NonNull
  public final TextView summaryValue;

  @NonNull
  public final TextView toLabel;

  /**
   * All fourteen views are kept as fields. Subclasses must pass them in exactly this parameter
   * order.
   */
  protected SearchTimeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintedFrameLayout afternoonSelector, TintedFrameLayout allDaySelector,
      TintedFrameLayout anytimeSelector, TintedFrameLayout customSelector, TextView durationValue,
      TintedFrameLayout eveningSelector, TintedFrameLayout morningSelector,
      TintedFrameLayout nightSelector, TextView endTimeValue, TextView fromLabel,
      TextView selectorTitle, TextView startTimeValue, TextView summaryValue, TextView toLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afternoonSelector = afternoonSelector;
    this.allDaySelector = allDaySelector;
    this.anytimeSelector = anytimeSelector;
    this.customSelector = customSelector;
    this.durationValue = durationValue;
    this.eveningSelector = eveningSelector;
    this.morningSelector = morningSelector;
    this.nightSelector = nightSelector;
    this.endTimeValue = endTimeValue;
    this.fromLabel = fromLabel;
    this.selectorTitle = selectorTitle;
    this.startTimeValue = startTimeValue;
    this.summaryValue = summaryValue;
    this.toLabel = toLabel;
  }

  @NonNull
  public static SearchTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.g_2.g());
  }

  @Deprecated
  @NonNull
  public static SearchTimeSelectorBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached. The caller must add the returned root itself.
    return (SearchTimeSelectorBinding)ViewDataBinding.A(inflater, R.layout.view_search_time_selector, null, false, bindingComponent);
  }
}
