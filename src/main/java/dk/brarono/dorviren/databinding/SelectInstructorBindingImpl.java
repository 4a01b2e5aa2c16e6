/*
 * Binds the instructor-selection screen to a SelectInstructorViewModel. setViewModel stores the
 * model and marks it dirty, and the model's selected count and instructor list are observed as
 * local fields 0 and 1. executeBindings reads the model, re-registers those observers and updates
 * only the views whose dirty bits are set. The selected count drives the indicator and the count
 * text; the list, together with its item binding, drives the RecyclerView adapter.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;
import com.google.android.material.appbar.AppBarLayout;

import dk.brarono.dorviren.theme.ViewBindingsKt;
import dk.brarono.dorviren.availablebookings.InstructorViewModel;
import dk.brarono.dorviren.availablebookings.SelectInstructorViewModel;

public class SelectInstructorBindingImpl
        extends SelectInstructorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views mapped by id sit in slots 4–9; slots 1–3 are the tagged views that receive bound
    // values.
    sViewsWithIds.put(R.id.layout_appbar, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.searchView, 6);
    sViewsWithIds.put(R.id.layout_select_all, 7);
    sViewsWithIds.put(R.id.text_empty, 8);
    sViewsWithIds.put(R.id.progress, 9);
  }

  private final ConstraintLayout rootLayout;
  // Dirty bits: 1 selected count, 2 instructor list, 4 view model, 8 full rebind
  private long mDirtyFlags = -1;

  public SelectInstructorBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Ten slots: the root, three bound views and six id-mapped views.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
  }

  private SelectInstructorBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    // The 2 declares two observed local fields: the selected count and the instructor list.
    super(bindingComponent, view, 2, (AppBarLayout) objArr[4], (FrameLayout) objArr[7], (ProgressBar) objArr[9], (RecyclerView) objArr[3], (SearchView) objArr[6], (TextView) objArr[2], (TextView) objArr[8], (TextView) objArr[1], (Toolbar) objArr[5]);
    this.rootLayout = (ConstraintLayout) objArr[0];
    this.rootLayout.setTag(null);
    this.instructorList.setTag(null);
    this.selectionIndicator.setTag(null);
    this.selectedCountText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  /**
   * Called from onFieldChange for local field 1. Only fieldId 0, a change of the whole object,
   * marks the list dirty; any other property id is ignored and returns false.
   */
  private boolean onChangeInstructorList(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<InstructorViewModel> observableList, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.mDirtyFlags |= 2;
    }
    return true;
  }

  /**
   * Same pattern for local field 0: a whole-object change to the count sets bit 1 and returns
   * true, so the framework schedules a rebind.
   */
  private boolean onChangeSelectedCount(ObservableInt observableInt, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.mDirtyFlags |= 1;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with the full-rebind bit only; every combined mask in executeBindings
      // includes 8, so all views are refreshed.
      this.mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // The local field ids match the updateRegistration indices in executeBindings: 0 is the count,
    // 1 is the list.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeInstructorList((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList) obj, fieldId);
    }
    return onChangeSelectedCount((ObservableInt) obj, fieldId);
  }

  @Override
  public boolean setVariable(int variableId, Object obj) {
    boolean z;
    // Only variable id 2, the same id announced by notifyPropertyChanged in setViewModel, is
    // accepted; any other id returns false.
    if (2 == variableId) {
      setViewModel((SelectInstructorViewModel) obj);
      z = true;
    } else {
      z = false;
    }
    return z;
  }

  @Override
  public void setViewModel(SelectInstructorViewModel selectInstructorViewModel) {
    this.viewModel = selectInstructorViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 4;
    }
    // Tells property observers of this binding that the model changed before the rebind is queued.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    String str;
    me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding;
    me.tatarka.bindingcollectionadapter2.collections.DiffObservableList observableList;
    boolean z;
    long j;
    // Copies and clears the flags under the lock, so changes arriving during this pass set new
    // bits for the next pass instead of being lost.
    synchronized (this) {
      j = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    SelectInstructorViewModel selectInstructorViewModel = this.viewModel;
    boolean z2 = false;
    // 15 is every bit. 13 (8|4|1) covers the count views and 14 (8|4|2) covers the list, so a
    // count change alone skips the adapter. For example, j = 1 runs only the 13 branch, while j =
    // 4 runs both.
    if ((15 & j) != 0) {
      if ((j & 13) != 0) {
        ObservableInt selectedCount = selectInstructorViewModel != null ? selectInstructorViewModel.getSelectedCount() : null;
        // Observes the current count object. Passing null, as happens with no model, drops any
        // earlier listener in slot 0.
        updateRegistration(0, selectedCount);
        if (selectedCount != null) {
          z = true;
        } else {
          z = false;
        }
        int count;
        if (z) {
          count = selectedCount.get();
        } else {
          count = 0;
        }
        // A null model or a null count gives 0, which hides the indicator; a count of 3 shows it.
        if (count > 0) {
          z2 = true;
        }
        // The text is always formatted, even for 0, so the count text never shows a stale number.
        str = this.selectedCountText.getResources().getString(R.string.centers_number_selected, Integer.valueOf(count));
      } else {
        str = null;
      }
      if ((j & 14) != 0) {
        if (selectInstructorViewModel != null) {
          itemBinding = selectInstructorViewModel.getItemBinding();
          observableList = selectInstructorViewModel.getAdapter();
        } else {
          observableList = null;
          itemBinding = null;
        }
        // Re-registers slot 1 so later whole-list changes set bit 2 through
        // onChangeInstructorList.
        updateRegistration(1, observableList);
      } else {
        itemBinding = null;
        observableList = null;
      }
    } else {
      str = null;
      itemBinding = null;
      observableList = null;
    }
    if ((j & 14) != 0) {
      // Rebuilds the adapter binding from the model's item binding and list; with no model, both
      // are null.
      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.instructorList, itemBinding, observableList, null, null, null, null);
    }
    if ((j & 13) != 0) {
      // z2 and str were computed in the 13 branch above, so they are only applied under that same
      // mask.
      ViewBindingsKt.setViewVisible(this.selectionIndicator, z2);
      TextViewBindingAdapter.setText(this.selectedCountText, str);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }
}
