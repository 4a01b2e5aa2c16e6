package dk.dorviren.entities;

import com.google.gson.annotations.SerializedName;

public abstract class BookingFrequency {
    public abstract int getInterval();

    public abstract Type getType();

    /**
     * Gson maps the lowercase JSON values daily, weekly and monthly to these constants.
     */
    public enum Type {
        @SerializedName("daily")
        DAILY,

        @SerializedName("weekly")
        WEEKLY,

        @SerializedName("monthly")
        MONTHLY
    }
}
