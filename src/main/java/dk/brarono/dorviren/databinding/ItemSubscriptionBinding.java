/*
 * Holds the subscription item views that callers fill, and inflates that layout. inflate supplies
 * the default binding component to the deprecated inflateInternal overload, which inflates with no
 * parent and no attachment and casts the result to this type. The protected constructor, called by
 * the concrete binding, assigns each final field once.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

/**
 * Binding for item_subscription with details, price and valid-from texts and the start time row.
 */
public abstract class ItemSubscriptionBinding
        extends ViewDataBinding {
  public final LinearLayout startTimeLayout;

  public final TextView subscriptionDetailsText;

  public final TextView subscriptionPriceText;

  public final TextView subscriptionPriceUpText;

  public final TextView subscriptionValidFromText;

  /**
   * The ImageView argument is not stored. The TextViews map in order to details, price, price-up
   * and valid-from.
   */
  protected ItemSubscriptionBinding(Object obj, View view, int localFieldCount, LinearLayout linearLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4) {
    super(obj, view, localFieldCount);
    this.startTimeLayout = linearLayout;
    this.subscriptionDetailsText = textView;
    // The price text is textView2, the view argument after the unstored ImageView, not the
    // TextView that comes before it.
    this.subscriptionPriceText = textView2;
    this.subscriptionPriceUpText = textView3;
    this.subscriptionValidFromText = textView4;
  }

  public static ItemSubscriptionBinding inflate(LayoutInflater layoutInflater) {
    return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscriptionBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
    // Passes null and false, so the root comes back detached and its XML layout params are not
    // applied.
    return (ItemSubscriptionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_subscription, null, false, obj);
  }
}
