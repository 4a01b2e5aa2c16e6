/*
 * Holds a country's display name and code read from JSON, and passes them between Android
 * components as a Parcelable made of exactly two strings. The constructor rejects null for either
 * value, which also covers objects rebuilt by the Creator.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableCountry implements Parcelable {
    public static final Parcelable.Creator<AvailableCountry> CREATOR = new Creator();
    @SerializedName("name")
    private final String name;
    @SerializedName("code")
    private final String countryCode;

    public AvailableCountry(String name, String countryCode) {
        // Both values are checked at construction, so a parcel carrying a null string fails when
        // it is read rather than later.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.name = name;
        this.countryCode = countryCode;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getName() {
        return this.name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.countryCode);
    }

    public static final class Creator implements Parcelable.Creator<AvailableCountry> {
        public final AvailableCountry createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so name is read before code, matching the
            // order writeToParcel writes them.
            return new AvailableCountry(parcel.readString(), parcel.readString());
        }

        public final AvailableCountry[] newArray(int i) {
            return new AvailableCountry[i];
        }
    }
}
