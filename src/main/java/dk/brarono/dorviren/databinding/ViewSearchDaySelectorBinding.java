/*
 * Holds the seven day views of the view_search_day_selector layout as final fields, one
 * TintedFrameLayout and one TextView per day, set once by the constructor. inflate passes
 * DataBindingUtil's default binding component to inflateInternal. inflateInternal inflates the
 * layout through ViewDataBinding and casts the result to this binding. The layout is inflated with
 * no parent and not attached, so the caller must add the root view to a parent itself.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;

/**
 * Binding for the weekday selector, with a TintedFrameLayout and a TextView for each day.
 */
public abstract class ViewSearchDaySelectorBinding
        extends ViewDataBinding {
  public final TintedFrameLayout fridayLayout;

  public final TextView fridayText;

  public final TintedFrameLayout mondayLayout;

  public final TextView mondayText;

  public final TintedFrameLayout saturdayLayout;

  public final TextView saturdayText;

  public final TintedFrameLayout sundayLayout;

  public final TextView sundayText;

  public final TintedFrameLayout thursdayLayout;

  public final TextView thursdayText;

  public final TintedFrameLayout tuesdayLayout;

  public final TextView tuesdayText;

  public final TintedFrameLayout wednesdayLayout;

  public final TextView wednesdayText;

  /**
   * Parameters are in alphabetical day order: friday, monday, saturday, sunday, thursday, tuesday,
   * wednesday. This is not week order, and passing pairs in another order swaps the day fields.
   */
  protected ViewSearchDaySelectorBinding(Object obj, View view, int localFieldCount, TintedFrameLayout tintedFrameLayout, TextView textView, TintedFrameLayout tintedFrameLayout2, TextView textView2, TintedFrameLayout tintedFrameLayout3, TextView textView3, TintedFrameLayout tintedFrameLayout4, TextView textView4, TintedFrameLayout tintedFrameLayout5, TextView textView5, TintedFrameLayout tintedFrameLayout6, TextView textView6, TintedFrameLayout tintedFrameLayout7, TextView textView7) {
    // The binding component, root and local field count go to ViewDataBinding unchanged before any
    // day view is stored.
    super(obj, view, localFieldCount);
    this.fridayLayout = tintedFrameLayout;
    this.fridayText = textView;
    this.mondayLayout = tintedFrameLayout2;
    this.mondayText = textView2;
    this.saturdayLayout = tintedFrameLayout3;
    this.saturdayText = textView3;
    this.sundayLayout = tintedFrameLayout4;
    this.sundayText = textView4;
    this.thursdayLayout = tintedFrameLayout5;
    this.thursdayText = textView5;
    this.tuesdayLayout = tintedFrameLayout6;
    this.tuesdayText = textView6;
    this.wednesdayLayout = tintedFrameLayout7;
    this.wednesdayText = textView7;
  }

  /**
   * Uses DataBindingUtil's default component, the entry for callers that have no component of
   * their own.
   */
  public static ViewSearchDaySelectorBinding inflate(LayoutInflater layoutInflater) {
    return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet inflate still routes through it; obj is the binding component and reaches
   * ViewDataBinding unchanged.
   */
  @Deprecated
  public static ViewSearchDaySelectorBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
    return (ViewSearchDaySelectorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_search_day_selector, null, false, obj);
  }
}
