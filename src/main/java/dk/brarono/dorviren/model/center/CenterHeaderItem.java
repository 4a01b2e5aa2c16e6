/*
 * A sticky header row for the center list. It extends the center list item so headers and centers
 * can sit in one list, but it parcels only its header text, and the nested creator rebuilds a
 * header item from that single string.
 */
package dk.brarono.dorviren.model.center;

import android.os.Parcel;
import android.os.Parcelable;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

import dk.dorviren.entities.Center;

import java.util.ArrayList;

public final class CenterHeaderItem extends CenterListItem implements StickyHeader {
    public static final Parcelable.Creator CREATOR = new HeaderItemCreator();

    private final String header;

    public static final class HeaderItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new CenterHeaderItem(in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CenterHeaderItem[size];
        }
    }

    /**
     * The call to the parent passes mask 6 (bits 2 and 4 together), so distance and country always
     * end up null for a header row.
     */
    public CenterHeaderItem(String header) {
        // A header row carries a placeholder center named after the header
        super(new Center(0, null, header, 0.0, 0.0, null, null, null, null, null, null, null, null, null, new ArrayList<>(),
                null, null, null), null, null, 6, null);
        this.header = header;
    }

    public final String getHeader() {
        return this.header;
    }

    /**
     * Only the header string is written, not the parent's fields, so the parcel must be read back
     * by this class's creator, which reads exactly one string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.header);
    }
}
