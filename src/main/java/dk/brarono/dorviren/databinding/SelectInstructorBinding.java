/*
 * An abstract binding for the fragment_select_instructor layout that publishes the instructor
 * list, the selection indicator and the selected-count text, and holds a
 * SelectInstructorViewModel. The constructor receives nine views, but only those three are kept as
 * fields. getViewModel reads the protected field, and setViewModel is left to the concrete class,
 * which also schedules the rebind.
 */
package dk.brarono.dorviren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;
import com.google.android.material.appbar.AppBarLayout;

import dk.brarono.dorviren.availablebookings.SelectInstructorViewModel;

public abstract class SelectInstructorBinding
        extends ViewDataBinding {
  public final RecyclerView instructorList;

  public final TextView selectedCountText;

  public final TextView selectionIndicator;

  /**
   * Written by the concrete setViewModel and read when bindings execute; null until a model is
   * set.
   */
  protected SelectInstructorViewModel viewModel;

  protected SelectInstructorBinding(Object obj, View view, int localFieldCount, AppBarLayout appBarLayout, FrameLayout frameLayout, ProgressBar progressBar, RecyclerView recyclerView, SearchView searchView, TextView textView, TextView textView2, TextView textView3, Toolbar toolbar) {
    super(obj, view, localFieldCount);
    this.instructorList = recyclerView;
    // The first TextView parameter becomes the indicator and the third the count text; the second
    // is not stored.
    this.selectionIndicator = textView;
    this.selectedCountText = textView3;
  }

  public static SelectInstructorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectInstructorBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
    // z is attachToParent; obj is the DataBindingComponent passed through to the framework.
    return (SelectInstructorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_select_instructor, viewGroup, z, obj);
  }

  public SelectInstructorViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(SelectInstructorViewModel viewModel);
}
