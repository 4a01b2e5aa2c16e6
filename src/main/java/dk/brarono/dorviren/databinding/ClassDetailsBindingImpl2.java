/*
 * Binds the class-details screen layout, which has no variables and no observed fields. The static
 * table maps 29 view ids to slots in the array that mapBindings fills, and the private constructor
 * casts those slots into the views expected by ViewActivityClassDetailsBinding. After construction
 * the binding only tracks one dirty bit, set by invalidateAll and cleared by executeBindings,
 * which changes no views.
 */
package dk.brarono.dorviren.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dorviren.freshfitness.R;

public class ClassDetailsBindingImpl2 extends ViewActivityClassDetailsBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers index the array built by mapBindings. Slot 0 is the root layout, so these 29 ids fill
        // slots 1 to 29.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.booking_details_name, 1);
        viewsWithIds.put(R.id.booking_details_date, 2);
        viewsWithIds.put(R.id.booking_details_time, 3);
        viewsWithIds.put(R.id.club_layout, 4);
        viewsWithIds.put(R.id.tv_center_class_details, 5);
        viewsWithIds.put(R.id.club_text, 6);
        viewsWithIds.put(R.id.center_navigation, 7);
        viewsWithIds.put(R.id.club_address_text, 8);
        viewsWithIds.put(R.id.instructor_layout, 9);
        viewsWithIds.put(R.id.tv_instructor_class_details, 10);
        viewsWithIds.put(R.id.instructor_text, 11);
        viewsWithIds.put(R.id.seats_info_layout, 12);
        viewsWithIds.put(R.id.tv_seat_info_header, 13);
        viewsWithIds.put(R.id.tv_seat_info_body, 14);
        viewsWithIds.put(R.id.seats_layout, 15);
        viewsWithIds.put(R.id.tv_spaces_class_details, 16);
        viewsWithIds.put(R.id.seats_text, 17);
        viewsWithIds.put(R.id.color_layout, 18);
        viewsWithIds.put(R.id.tv_color_class_details, 19);
        viewsWithIds.put(R.id.color_text, 20);
        viewsWithIds.put(R.id.description_layout, 21);
        viewsWithIds.put(R.id.tv_description_class_details, 22);
        viewsWithIds.put(R.id.description, 23);
        viewsWithIds.put(R.id.attendants_layout, 24);
        viewsWithIds.put(R.id.tv_attendees_class_details, 25);
        viewsWithIds.put(R.id.attendant_count, 26);
        viewsWithIds.put(R.id.attendant_list, 27);
        viewsWithIds.put(R.id.tv_attendees_list_class_details, 28);
        viewsWithIds.put(R.id.attendant_list_content, 29);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ClassDetailsBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Thirty slots: the root at 0 plus the 29 ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includes, viewsWithIds));
    }

    private ClassDetailsBindingImpl2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No observed local fields. Arguments follow the superclass constructor's parameter order,
        // not slot order: the first is slot 26 (attendant_count), the fifth slot 2
        // (booking_details_date). Swapping an index hands a view to the wrong parameter, and a
        // cast to the wrong view class throws ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) bindings[26],
                (LinearLayout) bindings[27],
                (LinearLayout) bindings[29],
                (LinearLayout) bindings[24],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (LinearLayout) bindings[4],
                (TextView) bindings[6],
                (LinearLayout) bindings[18],
                (TextView) bindings[20],
                (TextView) bindings[23],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[9],
                (TextView) bindings[11],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[15],
                (TextView) bindings[17],
                (TextView) bindings[25],
                (TextView) bindings[28],
                (TextView) bindings[5],
                (TextView) bindings[19],
                (TextView) bindings[22],
                (TextView) bindings[10],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[16]);
        // Slot 0 is the root, held here because the superclass has no field for it; its tag is
        // cleared before setRootTag attaches this binding to the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending pass right after construction, which executeBindings will clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is all this binding tracks, since it has nothing else that can change.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as set and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notification returns false and schedules
        // nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; the views keep whatever the inflated layout gave them.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
