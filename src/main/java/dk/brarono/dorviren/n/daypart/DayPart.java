/*
 * Five parts of the day, each carrying a fixed camelCase string that getValue returns, such as
 * "lateMorning" for LATE_MORNING.
 */
package dk.brarono.dorviren.n.daypart;

public enum DayPart {
    EARLY_MORNING("earlyMorning"),
    LATE_MORNING("lateMorning"),
    AFTERNOON("afternoon"),
    EVENING("evening"),
    ALL_DAY("allDay");

    private final String value;

    DayPart(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
