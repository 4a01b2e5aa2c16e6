/*
 * Bridges ThreeTenBP types to platform ones: a short localized weekday name, and a java.util.Date
 * for a ZonedDateTime.
 */
package dk.brarono.dorviren.theme;

import java.util.Date;
import java.util.Locale;

public final class DateTimeExtensions {
    public static final String getShortDayName(org.threeten.bp.DayOfWeek dayOfWeek) {
        Locale locale = Locale.getDefault();
        String name = dayOfWeek.getDisplayName(org.threeten.bp.format.TextStyle.SHORT, locale);
        return name;
    }

    public static final Date toJavaDate(org.threeten.bp.ZonedDateTime dateTime) {
        // Keeps the wall-clock time but moves it into the system zone, so 10:00 elsewhere becomes
        // 10:00 local.
        Date date = org.threeten.bp.DateTimeUtils.toDate(dateTime.withZoneSameLocal(org.threeten.bp.ZoneId.systemDefault()).toInstant());
        return date;
    }
}
