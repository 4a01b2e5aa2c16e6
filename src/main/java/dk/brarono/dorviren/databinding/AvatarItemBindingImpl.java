/*
 * Binds an InstructorViewModel to an avatar list row: the instructor's id goes to the image
 * loader, the name to the subtitle, and an observed selected flag to the action icon. setModel or
 * a change to the selected ObservableBoolean sets bits in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views the
 * bits cover. A click on the action icon ends in onItemClick, which forwards the current model to
 * its listener.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.dorviren.entities.SimplePerson;
import dk.brarono.dorviren.availablebookings.InstructorViewModel;
import dk.brarono.dorviren.h.listener.ItemClickListener;
import dk.brarono.dorviren.theme.ViewBindingsKt;

public class AvatarItemBindingImpl extends AvatarItemBinding implements ItemClickListener.ItemClickHandler {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;
    // 0x1: selected state changed, 0x2: model changed, 0x4: initial binding
    private long dirtyFlags = -1L;

    public AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root 0, avatar 1, subtitle 2, actionIcon 3, matching the indexes cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // One observed local field: the model's selected state, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1,
            (CircleImageView) bindings[1],
            (ImageView) bindings[3],
            (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.actionIcon.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Takes this binding as its ItemClickHandler, so clicks on the icon are meant to reach
        // onItemClick; the listener is attached to the view only in executeBindings.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the initial-binding bit is set, yet it is enough for a full pass: with flags 4,
            // 4 & 0x6 and 4 & 0x7 are non-zero, so image, text and selection are refreshed, and 4
            // & 0x4 attaches the click listener.
            dirtyFlags = 4L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
        // ObservableBoolean reports a value change with field id 0. Other ids leave the flags
        // alone and return false so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the model variable; any other id is reported back as not set.
        if (1 == variableId) {
            setModel((InstructorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(InstructorViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 1 changed, then schedules
        // executeBindings to apply the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The field is read once into a local so the null check and the call use the same model. A
        // null model or a null listener makes the click do nothing.
        InstructorViewModel model = this.model;

        if (model != null) {
            InstructorViewModel.InstructorListener instructorListener = model.getListener();
            if (instructorListener != null) {
                instructorListener.onInstructorClick(model);
            }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives during the pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl = null;
        String name = null;
        InstructorViewModel model = this.model;
        ObservableBoolean selectedState = null;
        boolean Selected = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Image and name depend only on the model, so they are re-read just when the model bit
            // or the initial bit is set, not when only the selection toggles.
            if ((dirtyFlags & 0x6L) != 0) {
                SimplePerson instructor = null;

                if (model != null) {
                    // read model.instructor
                    instructor = model.getInstructor();
                    // read model.name
                    name = model.getName();
                }
                // With no model or no instructor, imageUrl stays null and is still passed to
                // loadUserImage.
                if (instructor != null) {
                    // read model.instructor.getId()
                    imageUrl = instructor.getId();
                }
            }

            if (model != null) {
                // read model.Selected
                selectedState = model.getSelectedState();
            }
            // Points observed field 0 at the current model's ObservableBoolean, so its changes
            // come back through onFieldChange case 0. A null value drops the previous
            // registration.
            updateRegistration(0, selectedState);
            if (selectedState != null) {
                Selected = selectedState.get();
            }
        }
        // Example: after only a selection toggle the flags are 1, so 1 & 0x6 is 0 and this block
        // is skipped, while 1 & 0x7 still updates the icon below.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.loadUserImage(this.avatar, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, name);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingsKt.setViewSelected(this.actionIcon, Selected);
        }
        // The click listener does not depend on the model, so it is set once, on the initial pass
        // only.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionIcon.setOnClickListener(clickListener);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any flag set until executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
