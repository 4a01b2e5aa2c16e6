/*
 * Holds one instructor row for a selection list: the person, the click listener, a display name
 * formatted once by StaffDetailsMapper in the constructor, and an observable selected flag that
 * callers read and change through getSelectedState.
 */
package dk.brarono.dorviren.availablebookings;

import androidx.databinding.ObservableBoolean;

import common.data.mappers.staff.StaffDetailsMapper;

import dk.dorviren.entities.SimplePerson;

import kotlin.jvm.internal.Intrinsics;

public final class InstructorViewModel {
    private final SimplePerson instructor;
    private final String instructorName;
    private final InstructorListener listener;
    private final ObservableBoolean selectedState;

    public InstructorViewModel(SimplePerson simplePerson, InstructorListener instructorListener) {
        Intrinsics.checkNotNullParameter(simplePerson, "instructor");
        Intrinsics.checkNotNullParameter(instructorListener, "listener");
        this.instructor = simplePerson;
        this.listener = instructorListener;
        this.instructorName = StaffDetailsMapper.formatName(simplePerson);
        // ObservableBoolean starts false, so no instructor is selected until a caller sets it;
        // observers registered on it are notified when it changes.
        this.selectedState = new ObservableBoolean();
    }

    public final SimplePerson getInstructor() {
        return this.instructor;
    }

    public final InstructorListener getListener() {
        return this.listener;
    }

    public final String getName() {
        return this.instructorName;
    }

    public final ObservableBoolean getSelectedState() {
        return this.selectedState;
    }

    public interface InstructorListener {
        void onInstructorClick(InstructorViewModel instructorViewModel);
    }
}
