/*
 * Maps the views of generic_list, whose root is a LinearLayout, into GenericListBinding's fields.
 * With no variables or observables, a rebind only clears its single dirty bit. The constructor
 * needs the id table, the superclass fields, the root tag and then invalidateAll, in that order.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dorviren.freshfitness.R;

public class GenericListBindingImpl extends GenericListBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // The ids fill slots 1 to 3, and the root LinearLayout takes slot 0, so mapBindings is given a
    // size of 4.
    viewsWithIds.put(R.id.progress_bar, 1);
    viewsWithIds.put(R.id.empty, 2);
    viewsWithIds.put(R.id.list, 3);
  }

  private final android.widget.LinearLayout linearLayout;

  private long dirtyFlags;

  public GenericListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private GenericListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order is empty, list, progressBar, which are slots 2, 3 and 1.
    super(bindingComponent, root, 0, 
        (android.widget.TextView) bindings[2],
        (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (android.widget.ProgressBar) bindings[1]
        );
    // invalidateAll() overwrites this with 0x1 before the constructor returns.
    this.dirtyFlags = -1;
    this.linearLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag ties the root to this binding.
    this.linearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks everything pending. requestRebind then schedules executeBindings, which sets the
        // flag back to 0.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never reports a change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports success for any id while ignoring the value.
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This stays true between invalidateAll and the next executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
