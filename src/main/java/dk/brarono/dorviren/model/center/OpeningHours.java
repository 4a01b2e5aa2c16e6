/*
 * Holds one day's opening time ranges and turns them into display text or compares them with
 * another day's ranges. formatTimes formats each range through TimeFormatter, hasSameHours
 * compares ranges position by position, and isSpecialDay flags a day with no ranges or whose first
 * range is marked special.
 */
package dk.brarono.dorviren.model.center;

import android.content.Context;

import common.android.time.format.TimeFormatter;

import dk.dorviren.entities.config.TimeStamp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OpeningHours {

    private final String day;

    private final List<TimeStamp> openingHours;

    public OpeningHours(String day, List<TimeStamp> openingHours) {
        this.day = day;
        this.openingHours = openingHours;
    }

    public final String getDay() {
        return this.day;
    }

    public final List<String> formatTimes(Context context) {
        ArrayList<String> list = new ArrayList<>();
        for (TimeStamp timeStamp : this.openingHours) {
            // The second and third components are bound to to and from; the format prints from
            // first.
            String to = timeStamp.component2();
            String from = timeStamp.component3();
            // Each range becomes "A - B", where A is the formatted from time and B the formatted
            // to time. There is one string per stored range, in list order.
            String format = String.format("%1$s - %2$s",
                    Arrays.copyOf(new Object[]{TimeFormatter.formatTime(context, from), TimeFormatter.formatTime(context, to)}, 2));
            list.add(format);
        }
        return list;
    }

    // Entries with a missing time are not compared
    public final boolean hasSameHours(OpeningHours toCompare) {
        List<TimeStamp> list = toCompare.openingHours;
        // Days with a different number of entries don't have the same hours.
        int size = this.openingHours.size();
        if (size != list.size()) {
            return false;
        }
        // Ranges are paired by index, so equal ranges stored in a different order count as
        // different hours.
        for (int i = 0; i < size; i++) {
            String to = this.openingHours.get(i).getTo();
            String from = this.openingHours.get(i).getFrom();
            String otherTo = list.get(i).getTo();
            String otherFrom = list.get(i).getFrom();
            if (otherTo != null && otherFrom != null && to != null && from != null
                    && (!to.contentEquals(otherTo) || !from.contentEquals(otherFrom))) {
                return false;
            }
        }
        return true;
    }

    public final boolean isSpecialDay() {
        // The empty check runs first so get(0) is never reached on an empty list; a day with no
        // ranges counts as special.
        return this.openingHours.isEmpty() || this.openingHours.get(0).isSpecialCase();
    }
}
