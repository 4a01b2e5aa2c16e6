package dk.brarono.dorviren.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for fragment_member_available_bookings_list_fragment: the class list with its refresh
 * layout, progress bar and empty text, and the filter panel over it.
 */
public abstract class RecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The filter panel (view_filter). The available bookings screen reads it as separatorView and
   * the search overview binder as viewFilter; both fields hold the same view.
   */
  @NonNull
  public final View viewFilter;

  @NonNull
  public final View separatorView;

  protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView messageText, ProgressBar progressBar,
      SwipeRefreshLayout swipeRefresh, View viewFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.viewFilter = viewFilter;
    this.separatorView = viewFilter;
  }
}
