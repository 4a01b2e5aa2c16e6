/*
 * Orders bookings by their class's start date, earliest first.
 */
package dk.brarono.dorviren.dashboard;

import dk.dorviren.entities.Booking;

import java.util.Comparator;
import java.util.Date;

import kotlin.comparisons.ComparisonsKt;

public final class StartDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // A booking without an activity class gets a null date, which compareValues places before
        // any real date.
        Date startDate1 = ((Booking) o1).getActivityClass() != null? ((Booking) o1).getActivityClass().getStartDate() : null;
        Date startDate2 = ((Booking) o2).getActivityClass() != null?((Booking) o2).getActivityClass().getStartDate() : null;
        return ComparisonsKt.compareValues(startDate1, startDate2);
    }
}
