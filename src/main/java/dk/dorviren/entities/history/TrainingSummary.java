/*
 * Holds the aggregate view of training history: the most active month and week as ActiveCount
 * values, the most popular activity name, and a list of per-month counts, filled from JSON by
 * Gson. The masked constructor gives monthlyCounts an empty list by default while the other fields
 * default to null. writeToParcel and Creator share one fixed layout: a flag and three ints for
 * each of the two single counts, the activity string, then a size followed by the list entries.
 * empty() reports whether none of these holds data.
 */
package dk.dorviren.entities.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrainingSummary implements Parcelable {
  @SerializedName("most_active_month")
  private ActiveCount mostActiveMonth;
  @SerializedName("most_active_week")
  private ActiveCount mostActiveWeek;
  /**
   * Gson fills this field from the JSON key most_popular_session.
   */
  @SerializedName("most_popular_session")
  private String mostPopularActivity;
  @SerializedName("monthly_counts")
  private List<ActiveCount> monthlyCounts;
  public static final Parcelable.Creator CREATOR = new Creator();

  public final boolean empty() {
    // True only when all three single values are null and monthlyCounts has no entries; one month
    // in the list is enough to make it false.
    return this.mostActiveMonth == null && this.mostActiveWeek == null && this.mostPopularActivity == null && this.monthlyCounts.isEmpty();
  }

  public final List<ActiveCount> getMonthlyCounts() {
    return this.monthlyCounts;
  }

  public final ActiveCount getMostActiveMonth() {
    return this.mostActiveMonth;
  }

  public final ActiveCount getMostActiveWeek() {
    return this.mostActiveWeek;
  }

  public final String getMostPopularActivity() {
    return this.mostPopularActivity;
  }

  public final void setMonthlyCounts(List<ActiveCount> monthlyCounts) {
    this.monthlyCounts = monthlyCounts;
  }

  public final void setMostActiveMonth(ActiveCount mostActiveMonth) {
    this.mostActiveMonth = mostActiveMonth;
  }

  public final void setMostActiveWeek(ActiveCount mostActiveWeek) {
    this.mostActiveWeek = mostActiveWeek;
  }

  public final void setMostPopularActivity(String mostPopularActivity) {
    this.mostPopularActivity = mostPopularActivity;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ActiveCount activeCount = this.mostActiveMonth;
    // A present count is written as flag 1 and its three ints, four ints in all; a missing one is
    // just 0.
    if (activeCount != null) {
      parcel.writeInt(1);
      activeCount.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }

    activeCount = this.mostActiveWeek;
    if (activeCount != null) {
      parcel.writeInt(1);
      activeCount.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }

    parcel.writeString(this.mostPopularActivity);
    List<ActiveCount> monthlyCounts = this.monthlyCounts;
    // List entries follow the size with no presence flag each, so every entry takes exactly three
    // ints; two months give 2 and then six ints.
    parcel.writeInt(monthlyCounts.size());

    for (ActiveCount count : monthlyCounts) {
      count.writeToParcel(parcel, 0);
    }

  }

  public TrainingSummary(ActiveCount mostActiveMonth, ActiveCount mostActiveWeek, String mostPopularActivity, List<ActiveCount> monthlyCounts) {
    this.mostActiveMonth = mostActiveMonth;
    this.mostActiveWeek = mostActiveWeek;
    this.mostPopularActivity = mostPopularActivity;
    this.monthlyCounts = monthlyCounts;
  }

  // Uses the default value for every argument whose bit is set in mask.
  public TrainingSummary(ActiveCount mostActiveMonth, ActiveCount mostActiveWeek, String mostPopularActivity, List monthlyCounts, int mask, DefaultConstructorMarker marker) {
    // Bit 8 gives monthlyCounts a new empty ArrayList rather than null, so an object made by the
    // no-argument constructor has a list to read from.
    this((mask & 1) != 0 ? null : mostActiveMonth, (mask & 2) != 0 ? null : mostActiveWeek, (mask & 4) != 0 ? null : mostPopularActivity, (mask & 8) != 0 ? new ArrayList() : monthlyCounts);
  }

  public TrainingSummary() {
    // Mask 15 sets all four bits: the three single fields become null and monthlyCounts an empty
    // list.
    this(null, null, null, null, 15, null);
  }

  public static final class Creator implements android.os.Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
      ActiveCount mostActiveMonth;
      if (in.readInt() != 0) {
        mostActiveMonth = (ActiveCount)ActiveCount.CREATOR.createFromParcel(in);
      } else {
        mostActiveMonth = null;
      }

      ActiveCount mostActiveWeek;
      if (in.readInt() != 0) {
        mostActiveWeek = (ActiveCount)ActiveCount.CREATOR.createFromParcel(in);
      } else {
        mostActiveWeek = null;
      }

      String mostPopularActivity = in.readString();
      // The size written before the list tells how many three-int records follow.
      int size = in.readInt();
      ArrayList<ActiveCount> monthlyCounts = new ArrayList<>(size);

      // Counts down from size, reading one ActiveCount per pass straight through its CREATOR,
      // since entries were written without a class header; a size of 0 leaves the list empty.
      for (; size != 0; --size) {
        ActiveCount count = (ActiveCount)ActiveCount.CREATOR.createFromParcel(in);
        monthlyCounts.add(count);
      }

      return new TrainingSummary(mostActiveMonth, mostActiveWeek, mostPopularActivity, monthlyCounts);
    }

    public final Object[] newArray(int size) {
      return new TrainingSummary[size];
    }

  }
}
