/*
 * Contract for rows in a booking list: each item supplies a date and a view type, with 0 marking a
 * cell and 1 a header.
 */
package dk.dorviren.entities;

import java.util.Date;

public interface BookingItem {

    Date getDate();

    int getViewType();

    final class Companion {
        public static final int VIEW_TYPE_CELL = 0;
        public static final int VIEW_TYPE_HEADER = 1;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    int VIEW_TYPE_CELL = Companion.VIEW_TYPE_CELL;
    int VIEW_TYPE_HEADER = Companion.VIEW_TYPE_HEADER;
    /**
     * Exposes the single Companion instance holding the same two constants.
     */
    Companion companion = Companion.$$INSTANCE;
}
