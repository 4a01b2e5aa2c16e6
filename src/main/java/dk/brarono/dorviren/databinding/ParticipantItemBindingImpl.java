/*
 * Binds a participant row layout of an avatar, an indicator, a name and a menu with its image. The
 * views are found by id into a six-slot array. No variables or observed fields exist, so the
 * binding only tracks one dirty flag that invalidateAll sets and executeBindings clears.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviren.freshfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ParticipantItemBindingImpl
        extends AvatarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot numbers here must match the objArr indices read in the private constructor.
    sViewsWithIds.put(R.id.participant_avatar, 1);
    sViewsWithIds.put(R.id.participant_indicator, 2);
    sViewsWithIds.put(R.id.participant_name, 3);
    sViewsWithIds.put(R.id.participant_item_menu, 4);
    sViewsWithIds.put(R.id.participant_item_menu_img, 5);
  }

  /**
   * Starts as -1, with all bits set, so the row is pending until its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ParticipantItemBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Six slots: the root at 0 plus the five id-mapped views.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
  }

  private ParticipantItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
    // The root FrameLayout at slot 0 goes into the third position, which the superclass holds as
    // container. Slots are passed in superclass parameter order: avatar, indicator, root, menu,
    // menu image, name.
    super(bindingComponent, view, 0, (CircleImageView) objArr[1], (CircleImageView) objArr[2], (FrameLayout) objArr[0], (FrameLayout) objArr[4], (ImageView) objArr[5], (TextView) objArr[3]);
    // Clears the root's lookup tag once mapBindings has found it.
    this.container.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate; clearing the flag is all a rebind does.
      this.mDirtyFlags = 0;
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

  @Override
  public boolean setVariable(int variableId, Object obj) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }
}
