/*
 * Orders activity classes by start date, earliest first. A pair where either side is null counts
 * as equal. showResults uses it to sort classes before grouping them under day headers.
 */
package dk.brarono.dorviren.activityselect;

import dk.dorviren.entities.ActivityClass;

import java.util.Comparator;

public final class ActivityStartDateComparator implements Comparator<ActivityClass> {
    ActivityStartDateComparator() {}

    @Override
    public int compare(ActivityClass activity0, ActivityClass activity1) {
        if (activity0 != null && activity1 != null) {
            return activity0.getStartDate().compareTo(activity1.getStartDate());
        }
        return 0;
    }
}
