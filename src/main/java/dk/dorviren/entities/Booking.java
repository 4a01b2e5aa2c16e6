/*
 * Represents one booking as parsed by Gson and shown in a list through BookingItem. The class
 * details can arrive under any of three JSON keys; getActivityClass picks the first non-null one,
 * and getDate, getTimeDuration and both userOwnsBooking overloads work from that pick. Type and
 * status stay raw strings and are mapped to enums on every call. writeToParcel and the nested
 * Creator must keep the same field order; nullable lists are written as a presence flag, a size
 * and then their elements.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dk.dorviren.entities.staff.AssignedInstructor;
import dk.dorviren.entities.staff.Participation;
import dk.dorviren.entities.staff.TimeDuration;
import dk.dorviren.misc.constants.BookingStatus;
import dk.dorviren.misc.constants.BookingType;

import app.binding.util.extensions.NameFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public class Booking implements Parcelable, BookingItem {
    public static final Parcelable.Creator<Booking> CREATOR = new Creator();
    private final String id;
    @SerializedName("type")
    private final String _type;
    @SerializedName("status")
    private final String _status;
    /**
     * Any of these three may be null; they are ranked only through the order used in
     * getActivityClass.
     */
    @SerializedName("class")
    private final ActivityClass _activityClass;
    @SerializedName("staff_booking")
    private final ActivityClass _staffActivityClass;
    @SerializedName("course_booking")
    private final ActivityClass _courseActivityClass;
    @SerializedName("waiting_list_position")
    private final int waitingListPosition;
    private final List<BookingResource> resources;
    private final String comment;
    @SerializedName("assigned_instructors")
    private final List<AssignedInstructor> assignedInstructors;
    private final List<Participation> participations;
    /**
     * Neither set by the constructor nor parceled, so it starts at 0, equal to
     * BookingItem.VIEW_TYPE_CELL, and is 0 again after a parcel round trip.
     */
    private int viewType;

    public Booking(
            String id,
            String type,
            String status,
            ActivityClass activityClass,
            ActivityClass staffActivityClass,
            ActivityClass courseActivityClass,
            int waitingListPosition,
            List<? extends BookingResource> resources,
            String comment,
            List<AssignedInstructor> assignedInstructors,
            List<Participation> participations
    ) {

        this.id = id;
        _type = type;
        _status = status;
        _activityClass = activityClass;
        _staffActivityClass = staffActivityClass;
        _courseActivityClass = courseActivityClass;
        this.waitingListPosition = waitingListPosition;
        // Stores the caller's list itself; the unchecked cast lets a list of a BookingResource
        // subtype be held as List<BookingResource>.
        this.resources = (List<BookingResource>) resources;
        this.comment = comment;
        this.assignedInstructors = assignedInstructors;
        this.participations = participations;
    }

    /**
     * Priority is regular class, then staff, then course; the result is null only when all three
     * are null.
     */
    public final ActivityClass getActivityClass() {
        return (_activityClass != null) ? _activityClass
                : (_staffActivityClass != null) ? _staffActivityClass
                : _courseActivityClass;
    }

    public final List<AssignedInstructor> getAssignedInstructors() {
        return assignedInstructors;
    }

    public final String getComment() {
        return comment;
    }

    @Override
    public Date getDate() {
        ActivityClass activityClass = getActivityClass();
        // With no class or no start date the current time is returned, so the value differs from
        // call to call.
        return (activityClass != null && activityClass.getStartDate() != null) ? activityClass.getStartDate()
                : new Date();
    }

    public final String getId() {
        return id;
    }

    public final List<Participation> getParticipations() {
        return participations;
    }

    public final List<BookingResource> getResources() {
        return resources;
    }

    /**
     * Parsed from the raw string on each call through the enum companion's fromValue.
     */
    public final BookingStatus getStatus() {
        return BookingStatus.Companion.fromValue(_status);
    }

    public final TimeDuration getTimeDuration() {
        ActivityClass activityClass = getActivityClass();
        if (activityClass != null) {
            ZonedDateTime fromDate = activityClass.getStartDateOnCenter();
            ZonedDateTime toDate = activityClass.getEndDateOnCenter();
            // Whole minutes between start and end in the center's zone, e.g. 09:00 to 10:30 gives
            // 90; the long result is narrowed to int.
            int duration = (int) ChronoUnit.MINUTES.between(fromDate, toDate);
            return new TimeDuration(fromDate, duration);
        }
        // Without a class there is no duration to report.
        return null;
    }

    public final BookingType getType() {
        return BookingType.Companion.fromValue(_type);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public final int getWaitingListPosition() {
        return waitingListPosition;
    }

    public final ActivityClass get_activityClass() {
        return _activityClass;
    }

    public final ActivityClass get_courseActivityClass() {
        return _courseActivityClass;
    }

    public final ActivityClass get_staffActivityClass() {
        return _staffActivityClass;
    }

    public final String get_status() {
        return _status;
    }

    public final String get_type() {
        return _type;
    }

    /**
     * Returns whether the booking type supports substitution and at least one
     * assigned instructor is marked as available for substitution.
     */
    public final boolean isAvailableForSubstitution() {
        List<AssignedInstructor> assignedInstructors = this.assignedInstructors;
        boolean isAvailableForSubstitution = false;
        if (assignedInstructors != null && !assignedInstructors.isEmpty()) {
            Iterator<AssignedInstructor> iter = assignedInstructors.iterator();
            while (iter.hasNext()) {
                Boolean available = iter.next().getAvailableForSubstitution();
                // A null flag counts as not available; the loop stops at the first true.
                if (available != null && available) {
                    isAvailableForSubstitution = true;
                    break;
                }
            }
        }
        return getType().supportsSubstitution() && isAvailableForSubstitution;
    }

    /**
     * Ownership is an exact string match of the user's full name against the class's instructor
     * names; a null user, class or name list gives false.
     */
    public final boolean userOwnsBooking(User user) {
        if (user != null) {
            ActivityClass activityClass = getActivityClass();
            if (activityClass != null) {
                List<String> instructorNames = activityClass.getInstructorNames();
                if (instructorNames != null) {
                    return instructorNames.contains(user.getFullName());
                }
            }
        }
        return false;
    }

    /**
     * Same check for staff, with the name built by NameFormatter.fullName, so a match needs that
     * spelling to equal the one in the instructor list.
     */
    public final boolean userOwnsBooking(StaffDetails user) {
        if (user != null) {
            ActivityClass activityClass = getActivityClass();
            if (activityClass != null) {
                List<String> instructorNames = activityClass.getInstructorNames();
                if (instructorNames != null) {
                    return instructorNames.contains(NameFormatter.fullName(user));
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(_type);
        dest.writeString(_status);
        // writeParcelable records the class name before the data and accepts null, which
        // readParcelable in the Creator turns back into null.
        dest.writeParcelable(_activityClass, flags);
        dest.writeParcelable(_staffActivityClass, flags);
        dest.writeParcelable(_courseActivityClass, flags);
        dest.writeInt(waitingListPosition);
        if (resources != null) {
            dest.writeInt(1);
            List<BookingResource> listResources = resources;
            dest.writeInt(listResources.size());
            for (BookingResource bookingResource : listResources) {
                // Each resource goes through writeParcelable, matching one readParcelable per
                // element in the Creator.
                dest.writeParcelable(bookingResource, flags);
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeString(comment);
        if (assignedInstructors != null) {
            dest.writeInt(1);
            List<AssignedInstructor> listInstructors = assignedInstructors;
            dest.writeInt(listInstructors.size());
            for (AssignedInstructor assignedInstructor : listInstructors) {
                // Instructors and participations are written inline without per-element flags, so
                // no element may be null.
                assignedInstructor.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
        if (participations != null) {
            dest.writeInt(1);
            List<Participation> listParticipations = participations;
            dest.writeInt(listParticipations.size());
            for (Participation participation : listParticipations) {
                participation.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Reads in exactly the writeToParcel order; each list is rebuilt only when its flag is
     * nonzero, with the size counted down to zero.
     */
    public static final class Creator implements Parcelable.Creator<Booking> {
        @Override
        public final Booking createFromParcel(Parcel in) {
            String id = in.readString();
            String type = in.readString();
            String status = in.readString();
            // Booking's class loader is passed so the class names recorded by writeParcelable can
            // be resolved.
            ActivityClass activityClass = (ActivityClass) in.readParcelable(Booking.class.getClassLoader());
            ActivityClass staffActivityClass = (ActivityClass) in.readParcelable(Booking.class.getClassLoader());
            ActivityClass courseActivityClass = (ActivityClass) in.readParcelable(Booking.class.getClassLoader());
            int waitingListPosition = in.readInt();
            List<BookingResource> resources = null;
            if (in.readInt() != 0) {
                int size = in.readInt();
                resources = new ArrayList<>(size);
                for (; size != 0; size--) {
                    resources.add((BookingResource) in.readParcelable(Booking.class.getClassLoader()));
                }
            }
            String comment = in.readString();
            List<AssignedInstructor> assignedInstructors = null;
            if (in.readInt() != 0) {
                int size = in.readInt();
                assignedInstructors = new ArrayList<>(size);
                for (; size != 0; size--) {
                    assignedInstructors.add((AssignedInstructor) AssignedInstructor.CREATOR.createFromParcel(in));
                }
            }
            List<Participation> participations = null;
            if (in.readInt() != 0) {
                int size = in.readInt();
                participations = new ArrayList<>(size);
                for (; size != 0; size--) {
                    participations.add((Participation) Participation.CREATOR.createFromParcel(in));
                }
            }
            return new Booking(id, type, status, activityClass, staffActivityClass, courseActivityClass,
                    waitingListPosition, resources, comment, assignedInstructors, participations);
        }

        @Override
        public final Booking[] newArray(int size) {
            return new Booking[size];
        }
    }

}
