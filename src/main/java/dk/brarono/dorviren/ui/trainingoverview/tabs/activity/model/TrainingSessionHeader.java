/*
 * Marks a date-only training session as a sticky list header, passing the date and 14, with every
 * other constructor argument null.
 */
package dk.brarono.dorviren.ui.trainingoverview.tabs.activity.model;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

import dk.dorviren.entities.history.TrainingSession;

import java.util.Calendar;

public final class TrainingSessionHeader extends TrainingSession implements StickyHeader {

    public TrainingSessionHeader(Calendar date) {
        super(date, null, null, null, 14, null);
    }
}
