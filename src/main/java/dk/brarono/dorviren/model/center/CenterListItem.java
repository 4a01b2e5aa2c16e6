/*
 * Wraps a center with an optional distance and country as one parcelable list row. writeToParcel
 * and the nested creator must agree on the order: center, then a presence flag and float for the
 * distance, then the country. The defaults-mask constructor lets callers leave out the distance or
 * country, and setDistance fills the distance in later.
 */
package dk.brarono.dorviren.model.center;

import android.os.Parcel;
import android.os.Parcelable;

import dk.dorviren.entities.AvailableCountry;
import dk.dorviren.entities.Center;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CenterListItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ListItemCreator();

    private Center center;

    /**
     * The distance is nullable, so it is parcelled behind a 0/1 flag, because Parcel.writeFloat
     * only takes a primitive.
     */
    private Float distance;

    private AvailableCountry country;

    public static final class ListItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads the fields in the same order writeToParcel writes them; a flag of 0 yields a
            // null distance and no float is read.
            return new CenterListItem((Center) in.readParcelable(CenterListItem.class.getClassLoader()),
                    in.readInt() != 0 ? Float.valueOf(in.readFloat()) : null,
                    (AvailableCountry) in.readParcelable(CenterListItem.class.getClassLoader()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new CenterListItem[size];
        }
    }

    public CenterListItem(Center center, Float distance, AvailableCountry country) {
        this.center = center;
        this.distance = distance;
        this.country = country;
    }

    public final Center getCenter() {
        return this.center;
    }

    public final AvailableCountry getCountry() {
        return this.country;
    }

    public final Float getDistance() {
        return this.distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Bits 2 and 4 of the mask select the defaults for distance and country
    public CenterListItem(Center center, Float distance, AvailableCountry country, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 2 drops the distance but keeps the given country, and mask 6 drops
        // both; the center is always passed through.
        this(center, (defaultsMask & 2) != 0 ? null : distance, (defaultsMask & 4) != 0 ? null : country);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.center, flags);
        Float distance = this.distance;
        // The flag comes before the value so the reader knows whether a float follows.
        if (distance != null) {
            parcel.writeInt(1);
            parcel.writeFloat(distance);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeParcelable(this.country, flags);
    }

    public final void setDistance(Float distance) {
        this.distance = distance;
    }
}
