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
 * Binding for item_subscription with title, subtitle, price and date texts in a container.
 */
public abstract class SubscriptionItemBinding
        extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView dateText;

  public final TextView priceText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The ImageView argument is not stored. The TextViews map in order to title, subtitle, price and
   * date.
   */
  protected SubscriptionItemBinding(Object obj, View view, int localFieldCount, LinearLayout linearLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4) {
    super(obj, view, localFieldCount);
    this.container = linearLayout;
    this.titleText = textView;
    this.subtitleText = textView2;
    this.priceText = textView3;
    this.dateText = textView4;
  }

  public static SubscriptionItemBinding inflate(LayoutInflater layoutInflater) {
    return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionItemBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
    return (SubscriptionItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_subscription, null, false, obj);
  }
}
