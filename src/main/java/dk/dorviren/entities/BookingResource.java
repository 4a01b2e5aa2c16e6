/*
 * Parcelable with no fields of its own: it writes only the int 1, and its Creator returns a new
 * instance when it reads a nonzero int and null otherwise.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class BookingResource implements Parcelable {

    public static final Parcelable.Creator<BookingResource> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single int is the entire content, so the reader consumes exactly one int per
        // resource and never sees another value.
        dest.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<BookingResource> {
        @Override
        public final BookingResource createFromParcel(Parcel source) {
            boolean dummy = source.readInt() != 0;

            return dummy ? new BookingResource() : null;
        }

        @Override
        public final BookingResource[] newArray(int size) {
            return new BookingResource[size];
        }
    }
}
