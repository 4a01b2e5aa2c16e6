/*
 * Concrete binding for a collapsing toolbar header whose root is an AppBarLayout. mapBindings
 * gathers the root, the CollapsingToolbarLayout, an ImageView and a Toolbar into a four-slot
 * array. The private constructor casts these and passes them to CollapsingToolbarBinding in the
 * order Toolbar, CollapsingToolbarLayout, ImageView. It then tags the root and schedules a rebind,
 * which only resets the dirty flag because nothing is bound.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingToolbarBindingImpl extends CollapsingToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.collapsing_toolbar, 1);
    sViewsWithIds.put(R.id.toolbar_imageview, 2);
    // The base constructor takes the toolbar first even though it sits in slot 3, so the
    // constructor reads _views[3], then _views[1], then _views[2].
    sViewsWithIds.put(R.id.collapse_toolbar, 3);
  }

  // views
  @NonNull
  private final AppBarLayout appBarLayout;
  private long mDirtyFlags = -1;

  public CollapsingToolbarBindingImpl(DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private CollapsingToolbarBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _views) {
    super(_bindingComponent, _root, 0
        , (Toolbar) _views[3]
        , (CollapsingToolbarLayout) _views[1]
        , (ImageView) _views[2]
    );
    this.appBarLayout = (AppBarLayout) _views[0];
    // The root's tag is cleared before setRootTag runs. When _views[0] is _root itself, this order
    // keeps the binding reference that setRootTag stores from being wiped.
    this.appBarLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
