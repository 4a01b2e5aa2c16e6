/*
 * A plain holder pairing a days label with its list of hour strings; both fields are set once in
 * the constructor.
 */
package dk.brarono.dorviren.model.center;

import java.util.List;

public final class DayHours {

    private String days;

    private List<String> hours;

    public DayHours(String days, List<String> hours) {
        this.days = days;
        this.hours = hours;
    }

    public final String getDays() {
        return this.days;
    }

    public final List<String> getHours() {
        return this.hours;
    }
}
