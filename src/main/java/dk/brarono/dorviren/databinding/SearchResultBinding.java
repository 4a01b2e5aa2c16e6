/*
 * An abstract binding for the view_search_result layout, exposing a button, filter frames, a
 * refresh layout and two included layouts as child bindings. Construction registers both child
 * bindings, so the framework executes their pending bindings together with this one.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorviren.freshfitness.R;

public abstract class SearchResultBinding
        extends ViewDataBinding {
  public final TextView button;

  public final FrameLayout buttonLayout;

  public final FrameLayout filterBackground;

  public final FrameLayout filterLayout;

  public final GenericListBinding listView;

  public final SwipeRefreshLayout refreshableLayout;

  public final ClassFilterBinding searchOverview;

  /**
   * The frames arrive as button layout, filter background, filter layout, so implementations must
   * keep that order.
   */
  protected SearchResultBinding(Object obj, View view, int localFieldCount, TextView textView, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, GenericListBinding genericListBinding, SwipeRefreshLayout swipeRefreshLayout, ClassFilterBinding classFilterBinding) {
    super(obj, view, localFieldCount);
    this.button = textView;
    this.buttonLayout = frameLayout;
    this.filterBackground = frameLayout2;
    this.filterLayout = frameLayout3;
    this.listView = genericListBinding;
    // Makes the included list layout a child binding so it is rebound together with this one.
    setContainedBinding(this.listView);
    this.refreshableLayout = swipeRefreshLayout;
    this.searchOverview = classFilterBinding;
    // The included class filter is likewise registered as a child.
    setContainedBinding(this.searchOverview);
  }

  public static SearchResultBinding inflate(LayoutInflater layoutInflater) {
    return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
    // Inflates with no parent and attachToParent false, so the root view is returned unattached
    // and without parent-derived layout params.
    return (SearchResultBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_search_result, null, false, obj);
  }
}
