/*
 * Wraps a single mutable text string read by Gson from the "text" key; the parcel holds just that
 * one string, written by writeToParcel and read back by Creator.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Status implements Parcelable {

    @SerializedName("text")
    private String text;

    public static final Parcelable.Creator CREATOR = new Creator();

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    // Each set bit in mask replaces the matching argument with its default.
    public Status(String text, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is the only bit; when it is set, text becomes null.
        this((mask & 1) != 0 ? null : text);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.text);
    }

    public Status(String text) {
        this.text = text;
    }

    public Status() {
        // Mask 1 sets the only bit, so text starts as null.
        this(null, 1, null);
    }

    public static final class Creator implements android.os.Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads back the single string written by writeToParcel.
            return new Status(parcel.readString());
        }

        public final Object[] newArray(int size) {
            return new Status[size];
        }
    }
}
