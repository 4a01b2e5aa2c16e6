/*
 * Binds the class-filter layout, which has no variables and no observed fields. A static table
 * gives 20 view ids their slots in the array mapBindings builds, and the private constructor casts
 * those slots into the filter rows, their labels and the hide-full-classes switch for
 * ClassFilterBinding. The one dirty bit is set by invalidateAll and cleared by executeBindings.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.dorviren.freshfitness.R;

public class ClassFilterBindingImpl extends ClassFilterBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers index the array built by mapBindings. Slot 0 is the root layout, so these 20 ids fill
        // slots 1 to 20.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.activity_layout, 1);
        viewsWithIds.put(R.id.activity_text, 2);
        viewsWithIds.put(R.id.center_layout, 3);
        viewsWithIds.put(R.id.center_text, 4);
        viewsWithIds.put(R.id.staff_activity_layout, 5);
        viewsWithIds.put(R.id.staff_activity_text, 6);
        viewsWithIds.put(R.id.duration_layout, 7);
        viewsWithIds.put(R.id.duration_text, 8);
        viewsWithIds.put(R.id.dates_layout, 9);
        viewsWithIds.put(R.id.dates_text, 10);
        viewsWithIds.put(R.id.color_layout, 11);
        viewsWithIds.put(R.id.color_text, 12);
        viewsWithIds.put(R.id.days_layout, 13);
        viewsWithIds.put(R.id.days_text, 14);
        viewsWithIds.put(R.id.instructor_layout, 15);
        viewsWithIds.put(R.id.instructor_text, 16);
        viewsWithIds.put(R.id.time_layout, 17);
        viewsWithIds.put(R.id.time_text, 18);
        viewsWithIds.put(R.id.hide_full_classes_layout, 19);
        viewsWithIds.put(R.id.hide_full_classes_switch, 20);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ClassFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-one slots: root 0 plus the 20 mapped ids, so every index used in the private
        // constructor is below 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    private ClassFilterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the fifth argument is
        // slot 11 (color_layout), not slot 5. Each layout is followed by its text view, and the
        // switch at slot 20 is the only SwitchCompat cast.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (TextView) bindings[2],
                (FrameLayout) bindings[3],
                (TextView) bindings[4],
                (FrameLayout) bindings[11],
                (TextView) bindings[12],
                (FrameLayout) bindings[9],
                (TextView) bindings[10],
                (FrameLayout) bindings[13],
                (TextView) bindings[14],
                (FrameLayout) bindings[7],
                (TextView) bindings[8],
                (FrameLayout) bindings[19],
                (SwitchCompat) bindings[20],
                (FrameLayout) bindings[15],
                (TextView) bindings[16],
                (FrameLayout) bindings[5],
                (TextView) bindings[6],
                (FrameLayout) bindings[17],
                (TextView) bindings[18]);
        // Slot 0 holds the root LinearLayout; clearing its tag comes before setRootTag stores this
        // binding on the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used; it marks one pending pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no id matches and every notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, clearing the flag is enough for hasPendingBindings() to report false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports a pending pass between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
