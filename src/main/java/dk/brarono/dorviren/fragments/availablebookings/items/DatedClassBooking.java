/*
 * A list item that marks a date header: implementing StickyHeader lets the sticky-headers library
 * pin it, and it carries a Calendar for its date.
 */
package dk.brarono.dorviren.fragments.availablebookings.items;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

import dk.dorviren.entities.Activity;
import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Center;
import dk.dorviren.misc.constants.AvailabilityStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DatedClassBooking extends ClassBooking implements StickyHeader {
    private final Calendar date;

    /**
     * The superclass receives a dummy ActivityClass built from empty strings, the current time as
     * both dates and empty lists, plus a null booking, so callers must not treat this item's class
     * or booking as real data.
     */
    public DatedClassBooking(Calendar date) {
        // Placeholder class; only the date is used for the sticky header
        super(new ActivityClass("", "", new Activity(),
                new Center(),
                new Date(), new Date(), null, AvailabilityStatus.UNKNOWN, 0, new ArrayList<>(), null, null, 0, 0, new ArrayList<>()),
                null);
        this.date = date;
    }

    public final Calendar getDate() {
        return this.date;
    }
}
