/*
 * Formats dates with java.text.DateFormat in the device's default locale, and converts a Date to a
 * ThreeTenBP LocalDate in the device's default zone.
 */
package shared.core.lib.dates;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the device's locale writes them.
 */
public final class DateHelpers {

    private DateHelpers() {
    }

    public static String formatDate(Date date, DateStyle style) {
        return DateFormat.getDateInstance(style.style, Locale.getDefault()).format(date);
    }

    public static String formatTime(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    public static String formatDateTime(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    /**
     * The day the date falls on in the device's zone.
     */
    public static LocalDate toLocalDate(Date date) {
        // The day depends on the zone: an instant at 23:30 UTC falls on the next day in a zone one
        // hour ahead of UTC.
        return DateTimeUtils.toInstant(date).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
