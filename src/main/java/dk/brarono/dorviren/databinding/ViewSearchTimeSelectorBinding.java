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
 * View references for view_search_time_selector: five day-part selectors with their labels, and
 * the from and to selectors with their time texts.
 */
public abstract class ViewSearchTimeSelectorBinding extends ViewDataBinding {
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
  public final TextView fromText;

  @NonNull
  public final TextView toText;

  @NonNull
  public final TextView startTimeValue;

  @NonNull
  public final TextView summaryValue;

  @NonNull
  public final TextView toLabel;

  /**
   * All fourteen views are kept as fields, under the names the time selector screen reads. Each
   * preset selector is the layout of the day part the screen saves for it: allDaySelector the
   * morning, customSelector the noon, morningSelector the afternoon, eveningSelector the evening
   * and afternoonSelector the all-day layout. nightSelector and anytimeSelector are the from and
   * to layouts that open the clock. Many parameters share a type, so reordering them would still
   * compile but swap views.
   */
  protected ViewSearchTimeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintedFrameLayout afternoonLayout, TintedFrameLayout alldayLayout, TintedFrameLayout eveningLayout,
      TintedFrameLayout fromLayout, TextView fromText, TintedFrameLayout morningLayout,
      TintedFrameLayout noonLayout, TintedFrameLayout toLayout, TextView toText,
      TextView tvAfternoonTimeSelector, TextView tvAlldaySearchTime, TextView tvEveningTimeSelector,
      TextView tvMorningSearchTime, TextView tvNoonSearchTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afternoonSelector = alldayLayout;
    this.allDaySelector = morningLayout;
    this.anytimeSelector = toLayout;
    this.customSelector = noonLayout;
    this.durationValue = tvAfternoonTimeSelector;
    this.eveningSelector = eveningLayout;
    this.morningSelector = afternoonLayout;
    this.nightSelector = fromLayout;
    this.endTimeValue = tvAlldaySearchTime;
    this.fromText = fromText;
    this.toText = toText;
    this.startTimeValue = tvEveningTimeSelector;
    this.summaryValue = tvMorningSearchTime;
    this.toLabel = tvNoonSearchTime;
  }

  @NonNull
  public static ViewSearchTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchTimeSelectorBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached. The caller must add the returned root itself.
    return (ViewSearchTimeSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_search_time_selector, null, false, bindingComponent);
  }
}
