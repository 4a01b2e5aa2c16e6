/*
 * Stores a count for a year and month, filled from JSON by Gson under the keys year, month and
 * count, and sent between Android components as a Parcelable. The parcel form is three ints, and
 * the Creator reads them back in the same order that writeToParcel writes them.
 */
package dk.dorviren.entities.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActiveCount implements Parcelable {
  @SerializedName("year")
  private int year;
  @SerializedName("month")
  private int month;
  @SerializedName("count")
  private int count;
  public static final Parcelable.Creator CREATOR = new Creator();

  public ActiveCount(int year, int month, int count) {
    this.year = year;
    this.month = month;
    this.count = count;
  }

  // Uses the default value for every argument whose bit is set in mask.
  public ActiveCount(int year, int month, int count, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? 0 : year, month, (mask & 4) != 0 ? 0 : count);
  }

  public final int getCount() {
    return this.count;
  }

  public final int getMonth() {
    return this.month;
  }

  public final int getYear() {
    return this.year;
  }

  public final void setCount(int count) {
    this.count = count;
  }

  public final void setMonth(int month) {
    this.month = month;
  }

  public final void setYear(int year) {
    this.year = year;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The order year, month, count is the wire layout; changing it here without changing Creator
    // would swap the values on read.
    parcel.writeInt(this.year);
    parcel.writeInt(this.month);
    parcel.writeInt(this.count);
  }

  public static final class Creator implements android.os.Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
      // Arguments are evaluated left to right, so the three reads match the write order.
      return new ActiveCount(in.readInt(), in.readInt(), in.readInt());
    }

    public final Object[] newArray(int size) {
      return new ActiveCount[size];
    }
  }
}
