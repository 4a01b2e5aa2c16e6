package app.binding.util.time;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZonedDateTime;

public final class DateConverters {

    private DateConverters() {
    }

    /**
     * The wall-clock time at the date's own zone.
     */
    public static LocalTime toDisplayTime(ZonedDateTime dateTime) {
        return dateTime.toLocalTime();
    }
}
