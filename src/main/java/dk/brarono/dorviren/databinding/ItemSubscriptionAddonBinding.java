/*
 * Gives typed access to the price and title text views of one subscription add-on row. inflate
 * builds the row from item_subscription_addon with the default binding component and returns this
 * binding, whose fields the caller then fills.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

public abstract class ItemSubscriptionAddonBinding
        extends ViewDataBinding {
  public final TextView addonPrice;

  public final TextView addonTitle;

  /**
   * The first text view becomes addonPrice and the second addonTitle, so swapping the arguments
   * would swap the two views.
   */
  protected ItemSubscriptionAddonBinding(Object obj, View view, int localFieldCount, TextView textView, TextView textView2) {
    super(obj, view, localFieldCount);
    this.addonPrice = textView;
    this.addonTitle = textView2;
  }

  public static ItemSubscriptionAddonBinding inflate(LayoutInflater layoutInflater) {
    return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscriptionAddonBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
    // With no parent and attach set to false, the row's root comes back unattached, so the caller
    // must add it to a container.
    return (ItemSubscriptionAddonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_subscription_addon, null, false, obj);
  }
}
