/*
 * Holds an integer value, a unit string and optional start and end Calendar values, filled from
 * JSON by Gson through the SerializedName keys and passed between Android components as a
 * Parcelable. Only value and unit can change after construction; start and end are final and set
 * once by a constructor. The nested Creator rebuilds an instance by reading the fields in the same
 * order that writeToParcel writes them.
 */
package dk.dorviren.entities.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Period implements Parcelable {
  @SerializedName("value")
  private int value;
  @SerializedName("unit")
  private String unit;
  @SerializedName("start")
  private final Calendar start;
  @SerializedName("end")
  private final Calendar end;
  public static final Parcelable.Creator CREATOR = new Period.Creator();

  public Calendar getEnd() {
    return this.end;
  }

  public Calendar getStart() {
    return this.start;
  }

  public String getUnit() {
    return this.unit;
  }

  public int getValue() {
    return this.value;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public Period() {
    // Mask 15 sets all four bits (1, 2, 4, 8) of the masked constructor, so this gives value 0 and
    // a null unit, start and end.
    this(0, null, null, null, 15, null);
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(this.value);
    parcel.writeString(this.unit);
    // Calendar values go into the parcel as Java-serialized objects, which the Creator casts back
    // with readSerializable.
    parcel.writeSerializable(this.start);
    parcel.writeSerializable(this.end);
  }

  public Period(int value, String unit, Calendar start, Calendar end) {
    this.value = value;
    this.unit = unit;
    this.start = start;
    this.end = end;
  }

  // Uses the default value for every argument whose bit is set in mask.
  public Period(int value, String unit, Calendar start, Calendar end, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : value, (mask & 2) != 0 ? null : unit, (mask & 4) != 0 ? null : start, (mask & 8) != 0 ? null : end);
  }


  public static final class Creator implements android.os.Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
      return new Period(in.readInt(), in.readString(), (Calendar)in.readSerializable(), (Calendar)in.readSerializable());
    }

    public final Object[] newArray(int size) {
      return new Period[size];
    }

  }
}
