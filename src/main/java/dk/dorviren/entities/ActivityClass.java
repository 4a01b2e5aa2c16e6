/*
 * Models one scheduled class as read from JSON by Gson, using the serialized key on each field,
 * and carries it between Android components as a Parcelable. Start and end times are stored as
 * plain Dates and converted to the center's time zone on demand, so the center must be set before
 * any zoned getter or the time slot string is used. writeToParcel and the nested Creator work as a
 * pair: the reader consumes values in exactly the order the writer emits them, and nullable values
 * travel behind an int presence flag.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dk.dorviren.misc.constants.AvailabilityStatus;

import app.binding.util.time.DateConverters;
import app.binding.util.extensions.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

public class ActivityClass implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("activity")
    private Activity activity;
    @SerializedName("center")
    private Center center;
    @SerializedName("start")
    private Date startDate;
    @SerializedName("end")
    private Date endDate;
    @SerializedName("color")
    private Color color;
    @SerializedName("availability_status")
    private final AvailabilityStatus availabilityStatus;
    @SerializedName("on_waiting_list")
    private int waitingListCount;
    @SerializedName("instructor_names")
    private List<String> instructorNames;
    /**
     * Nullable boxed capacities, unlike the int counts; each is parceled behind a presence flag so
     * that null survives the round trip.
     */
    @SerializedName("class_capacity")
    private final Integer classCapacity;
    @SerializedName("waiting_list_capacity")
    private final Integer waitingListCapacity;
    /**
     * Filled from the "class_bookings" key, not from a key named after participants.
     */
    @SerializedName("class_bookings")
    private int participantCount;
    @SerializedName("class_openings")
    private int classOpenings;
    @SerializedName("seating")
    private List<Seat> seats;

    public ActivityClass(String id, String name, Activity activity, Center center, Date startDate, Date endDate,
            Color color, AvailabilityStatus availabilityStatus, int waitingListCount, List<String> instructorNames,
            Integer classCapacity, Integer waitingListCapacity, int participantCount, int classOpenings,
            List<Seat> seats) {
        this.id = id;
        this.name = name;
        this.activity = activity;
        this.center = center;
        this.startDate = startDate;
        this.endDate = endDate;
        this.color = color;
        this.availabilityStatus = availabilityStatus;
        this.waitingListCount = waitingListCount;
        this.instructorNames = instructorNames;
        this.classCapacity = classCapacity;
        this.waitingListCapacity = waitingListCapacity;
        this.participantCount = participantCount;
        this.classOpenings = classOpenings;
        this.seats = seats;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ActivityClass> CREATOR = new Creator();

    public final Activity getActivity() {
        return activity;
    }

    public final AvailabilityStatus getAvailabilityStatus() {
        return availabilityStatus;
    }

    public final Center getCenter() {
        return center;
    }

    public final Integer getClassCapacity() {
        return classCapacity;
    }

    public final int getClassOpenings() {
        return classOpenings;
    }

    public final Color getColor() {
        return color;
    }

    public final Date getEndDate() {
        return endDate;
    }

    /**
     * Converts endDate to a zoned time using the center's zone id, so a null center fails here.
     */
    public final ZonedDateTime getEndDateOnCenter() {
        return DateTimeUtils.toZonedDateTime(endDate, center.getZoneId());
    }

    public final String getId() {
        return id;
    }

    public final List<String> getInstructorNames() {
        return instructorNames;
    }

    public final String getName() {
        return name;
    }

    public final int getParticipantCount() {
        return participantCount;
    }

    public final List<Seat> getSeats() {
        return seats;
    }

    public final Date getStartDate() {
        return startDate;
    }

    public final ZonedDateTime getStartDateOnCenter() {
        return DateTimeUtils.toZonedDateTime(startDate, center.getZoneId());
    }

    /**
     * Builds "start - end" by converting both times to the center's zone, then to display time,
     * then formatting each; both dates and the center must be set.
     */
    public final String getTimeSlotString() {
        return DateTimeUtils.formatTime(DateConverters.toDisplayTime(getStartDateOnCenter())) + " - "
                + DateTimeUtils.formatTime(DateConverters.toDisplayTime(getEndDateOnCenter()));
    }
    public final Integer getWaitingListCapacity() {
        return waitingListCapacity;
    }

    public final int getWaitingListCount() {
            return waitingListCount;
        }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setCenter(Center center) {
        this.center = center;
    }

    public final void setClassOpenings(int classOpenings) {
        this.classOpenings = classOpenings;
    }

    public final void setColor(Color color) {
        this.color = color;
    }

    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInstructorNames(List<String> instructorNames) {
        this.instructorNames = instructorNames;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public final void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setWaitingListCount(int waitingListCount) {
        this.waitingListCount = waitingListCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Activity and center are written inline with no presence flag, and the Creator reads them
        // unconditionally, so both must be non-null here.
        activity.writeToParcel(dest, 0);
        center.writeToParcel(dest, 0);
        // Dates go through Java serialization; the Creator casts the result of readSerializable
        // back to Date.
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
        // nullable values are preceded by a presence flag
        if (color != null) {
            dest.writeInt(1);
            color.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
        // Only the constant's name is written; AvailabilityStatus.valueOf on the reading side
        // throws unless a constant with that same name exists.
        dest.writeString(availabilityStatus.name());
        dest.writeInt(waitingListCount);
        dest.writeStringList(instructorNames);
        if (classCapacity != null) {
            dest.writeInt(1);
            dest.writeInt(classCapacity);
        } else {
            dest.writeInt(0);
        }
        if (waitingListCapacity != null) {
            dest.writeInt(1);
            dest.writeInt(waitingListCapacity);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(participantCount);
        dest.writeInt(classOpenings);
        // A null list writes just 0; otherwise 1, the size, then each seat, so two seats give 1,
        // 2, seat, seat.
        if (seats != null) {
            dest.writeInt(1);
            List<Seat> listSeats = seats;
            dest.writeInt(listSeats.size());
            for (Seat seat : listSeats) {
                seat.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Mirrors writeToParcel step for step; adding or reordering a field in one without the other
     * shifts every later read.
     */
    public static final class Creator implements Parcelable.Creator<ActivityClass> {
        @Override
        public final ActivityClass createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            Activity activity = (Activity) Activity.CREATOR.createFromParcel(in);
            Center center = (Center) Center.CREATOR.createFromParcel(in);
            Date startDate = (Date) in.readSerializable();
            Date endDate = (Date) in.readSerializable();
            Color color = (in.readInt() != 0) ? (Color) Color.CREATOR.createFromParcel(in) : null;
            AvailabilityStatus availabilityStatus = AvailabilityStatus.valueOf(in.readString());
            int waitingListCount = in.readInt();
            // createStringArrayList pairs with writeStringList and gives back null when a null
            // list was written.
            List<String> instructorNames = in.createStringArrayList();
            // The first int is the presence flag; 0 yields null without reading a value, otherwise
            // the next int is boxed.
            Integer classCapacity = (in.readInt() != 0) ? Integer.valueOf(in.readInt()) : null;
            Integer waitingListCapacity = (in.readInt() != 0) ? Integer.valueOf(in.readInt()) : null;
            int participantCount = in.readInt();
            int classOpenings = in.readInt();
            List<Seat> seats = null;
            // The seat list is built only when the flag is nonzero; the size then counts down to
            // zero, reading one seat per pass.
            if (in.readInt() != 0) {
                int size = in.readInt();
                seats = new ArrayList<>(size);
                for (; size != 0; size--) {
                    seats.add((Seat) Seat.CREATOR.createFromParcel(in));
                }
            }
            return new ActivityClass(id, name, activity, center, startDate, endDate, color, availabilityStatus,
                    waitingListCount, instructorNames, classCapacity, waitingListCapacity, participantCount,
                    classOpenings, seats);
        }

        @Override
        public final ActivityClass[] newArray(int size) {
            return new ActivityClass[size];
        }
    }
}
