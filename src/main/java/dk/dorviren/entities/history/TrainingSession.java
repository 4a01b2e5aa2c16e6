/*
 * Records one dated training entry with an optional show-up flag, a Center and an activity name,
 * filled from JSON by Gson and passed as a Parcelable. The parcel layout is date, then showUp and
 * center each behind a presence int, then the activity string. Creator reads the same sequence in
 * a single constructor call, which is why its argument order must match writeToParcel.
 */
package dk.dorviren.entities.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dk.dorviren.entities.Center;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class TrainingSession implements Parcelable {
  @SerializedName("date")
  private Calendar date;
  @SerializedName("show_up")
  private Boolean showUp;
  @SerializedName("center")
  private Center center;
  /**
   * Gson fills this field from the JSON key name, not activity.
   */
  @SerializedName("name")
  private String activity;
  public static final Parcelable.Creator CREATOR = new Creator();

  public TrainingSession(Calendar date, Boolean showUp, Center center, String activity) {
    this.date = date;
    this.showUp = showUp;
    this.center = center;
    this.activity = activity;
  }

  // Uses the default value for every argument whose bit is set in mask.
  public TrainingSession(Calendar date, Boolean showUp, Center center, String activity, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : date, (mask & 2) != 0 ? null : showUp, (mask & 4) != 0 ? null : center, (mask & 8) != 0 ? null : activity);
  }

  public TrainingSession() {
    // Mask 15 sets all four bits, so every field starts as null.
    this(null, null, null, null, 15, null);
  }

  public final String getActivity() {
    return this.activity;
  }

  public final Center getCenter() {
    return this.center;
  }

  public final Calendar getDate() {
    return this.date;
  }

  public final Boolean getShowUp() {
    return this.showUp;
  }

  public final void setActivity(String activity) {
    this.activity = activity;
  }

  public final void setCenter(Center center) {
    this.center = center;
  }

  public final void setDate(Calendar date) {
    this.date = date;
  }

  public final void setShowUp(Boolean showUp) {
    this.showUp = showUp;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeSerializable(this.date);
    Boolean showUp = this.showUp;
    // A Boolean takes two ints when present and one when absent: true gives 1, 1; false gives 1,
    // 0; null gives 0.
    if (showUp != null) {
      parcel.writeInt(1);
      parcel.writeInt(showUp ? 1 : 0);
    } else {
      parcel.writeInt(0);
    }

    Center center = this.center;
    if (center != null) {
      parcel.writeInt(1);
      // The center is written through its own writeToParcel, so it has no class header and Creator
      // must read it with Center.CREATOR.
      center.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }

    parcel.writeString(this.activity);
  }

  public static final class Creator implements android.os.Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
      // Java evaluates these arguments left to right, so the reads run in the same order as the
      // writes; each presence flag is read before the value it guards.
      return new TrainingSession((Calendar)in.readSerializable(), in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null, in.readInt() != 0 ? (Center)Center.CREATOR.createFromParcel(in) : null, in.readString());
    }

    public final Object[] newArray(int size) {
      return new TrainingSession[size];
    }
  }
}
