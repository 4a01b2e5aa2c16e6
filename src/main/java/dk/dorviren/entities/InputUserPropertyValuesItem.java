/*
 * Holds a name and value string pair that Gson maps from the "name" and "value" keys and that can
 * be passed between Android components in a Parcel. Both fields are mutable through the setters
 * and may be null. writeToParcel writes name first and value second, and Creator.createFromParcel
 * reads them back in that same order, so the two methods must always be changed together.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InputUserPropertyValuesItem implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public static final Parcelable.Creator CREATOR = new Creator();

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    // Each set bit in mask replaces the matching argument with its default.
    public InputUserPropertyValuesItem(String name, String value, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 makes name null but keeps the given value, and mask 3 makes both null.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : value);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }

    public InputUserPropertyValuesItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public InputUserPropertyValuesItem() {
        // Mask 3 sets bits 1 and 2, so both fields start as null; the final null is only the
        // marker argument.
        this(null, null, 3, null);
    }

    public static final class Creator implements android.os.Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The first readString is name and the second is value, matching the write order.
            return new InputUserPropertyValuesItem(parcel.readString(), parcel.readString());
        }

        public final Object[] newArray(int size) {
            return new InputUserPropertyValuesItem[size];
        }
    }
}
