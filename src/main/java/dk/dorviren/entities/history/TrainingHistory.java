/*
 * Pairs one TrainingSummary with a list of TrainingSession records, both filled from JSON by Gson
 * and either one possibly null. writeToParcel writes a presence int before each part, and Creator
 * reads the same flags to decide whether to rebuild the part or leave it null. The summary is
 * written by calling its own writeToParcel, so its bytes have no type header, while each session
 * goes through writeParcelable, which also records its class.
 */
package dk.dorviren.entities.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrainingHistory implements Parcelable {
  @SerializedName("summary")
  private TrainingSummary summary;
  @SerializedName("sessions")
  private List<? extends TrainingSession> sessions;
  public static final Parcelable.Creator CREATOR = new Creator();

  public TrainingHistory(TrainingSummary summary, List<? extends TrainingSession> sessions) {
    this.summary = summary;
    this.sessions = sessions;
  }

  // Uses the default value for every argument whose bit is set in mask.
  public TrainingHistory(TrainingSummary summary, List list, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : summary, (mask & 2) != 0 ? null : list);
  }

  public TrainingHistory() {
    // Mask 3 sets bits 1 and 2, so both summary and sessions start as null.
    this(null, null, 3, null);
  }

  public final List<TrainingSession> getSessions() {
    // The stored list is typed with a wildcard, so it is cast to be returned as a plain List of
    // TrainingSession.
    return (List)this.sessions;
  }

  public final TrainingSummary getSummary() {
    return this.summary;
  }

  public final void setSessions(List<? extends TrainingSession> list) {
    this.sessions = list;
  }

  public final void setSummary(TrainingSummary summary) {
    this.summary = summary;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    TrainingSummary summary = this.summary;
    if (summary != null) {
      parcel.writeInt(1);
      summary.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    List<? extends TrainingSession> sessions = this.sessions;
    if (sessions != null) {
      parcel.writeInt(1);
      // With a non-null list the layout is: flag 1, the size, then that many parcelables; for two
      // sessions that is 1, 2, session, session.
      parcel.writeInt(sessions.size());

      for (TrainingSession session : sessions) {
        parcel.writeParcelable(session, flags);
      }
    } else {
      parcel.writeInt(0);
    }
  }

  public static final class Creator implements android.os.Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
      // The summary was written without a class header, so it is read straight through
      // TrainingSummary.CREATOR rather than readParcelable.
      TrainingSummary summary = in.readInt() != 0 ? (TrainingSummary)TrainingSummary.CREATOR.createFromParcel(in) : null;
      List<TrainingSession> sessions;
      if (in.readInt() != 0) {
        int size = in.readInt();
        sessions = new ArrayList<>(size);

        // Counts down from the stored size, so exactly as many sessions are read as were written;
        // a size of 0 gives an empty list, not null.
        for (; size != 0; --size) {
          // The class loader of this class is passed so the class name stored by writeParcelable
          // can be resolved.
          TrainingSession session = (TrainingSession)in.readParcelable(TrainingHistory.class.getClassLoader());
          sessions.add(session);
        }
      } else {
        sessions = null;
      }

      return new TrainingHistory(summary, sessions);
    }

    public final Object[] newArray(int size) {
      return new TrainingHistory[size];
    }
  }
}
