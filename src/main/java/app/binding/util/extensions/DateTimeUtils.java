package app.binding.util.extensions;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Date;

public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * The same instant, seen in the given zone.
     */
    public static ZonedDateTime toZonedDateTime(Date date, ZoneId zoneId) {
        return org.threeten.bp.DateTimeUtils.toInstant(date).atZone(zoneId);
    }

    /**
     * Hours and minutes on the 24-hour clock, for example "07:30".
     */
    public static String formatTime(LocalTime time) {
        return time.format(DateTimeFormatter.ofPattern("HH:mm"));
    }
}
