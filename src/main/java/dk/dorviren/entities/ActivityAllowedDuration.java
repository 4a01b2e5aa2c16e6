/*
 * Holds the allowed lengths read from the JSON key durations and carries them between Android
 * components as a Parcelable, writing the list as its only value and reading it back into a fresh
 * ArrayList.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The class lengths, in minutes, that an activity may be booked for.
 */
public final class ActivityAllowedDuration implements Parcelable {

    @SerializedName("durations")
    private List<Integer> durations;

    public ActivityAllowedDuration(List<Integer> durations) {
        this.durations = durations;
    }

    public final List<Integer> getDurations() {
        return durations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(durations);
    }

    public static final Parcelable.Creator<ActivityAllowedDuration> CREATOR = new Parcelable.Creator<ActivityAllowedDuration>() {
        @Override
        public ActivityAllowedDuration createFromParcel(Parcel source) {
            List<Integer> durations = new ArrayList<>();
            // Reads the single list that writeToParcel wrote; the Integer class loader lets the
            // Parcel rebuild the boxed values, and any field added later must be written and read
            // in the same order.
            source.readList(durations, Integer.class.getClassLoader());
            return new ActivityAllowedDuration(durations);
        }

        @Override
        public ActivityAllowedDuration[] newArray(int size) {
            return new ActivityAllowedDuration[size];
        }
    };
}
