/*
 * Holds the from and to text views of the search dates selector. inflate builds
 * view_search_dates_selector with the default binding component and returns this binding.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.widgets.TintedFrameLayout;

public abstract class ViewSearchDatesSelectorBinding
        extends ViewDataBinding {
  public final TextView fromText;

  public final TextView toText;

  /**
   * Only the text views are kept as fields: the one after the first TintedFrameLayout becomes
   * fromText, and the one after the second becomes toText.
   */
  protected ViewSearchDatesSelectorBinding(Object obj, View view, int localFieldCount, TintedFrameLayout tintedFrameLayout, TextView textView, TintedFrameLayout tintedFrameLayout2, TextView textView2) {
    super(obj, view, localFieldCount);
    this.fromText = textView;
    this.toText = textView2;
  }

  public static ViewSearchDatesSelectorBinding inflate(LayoutInflater layoutInflater) {
    return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchDatesSelectorBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
    // The layout is inflated with no parent and is left unattached, so the caller must add the
    // returned root to its container.
    return (ViewSearchDatesSelectorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_search_dates_selector, null, false, obj);
  }
}
