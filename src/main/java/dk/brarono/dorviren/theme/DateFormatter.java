/*
 * Turns a Date into a long month name, a short month name or a four-digit year in the device's
 * default locale. Each of the three methods on the shared instance builds a fresh SimpleDateFormat
 * per call, so no formatter state is carried between callers.
 */
package dk.brarono.dorviren.theme;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public static final DateFormatter instance = new DateFormatter();

    private DateFormatter() {
    }

    public final String formatMonthLong(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        // The time is passed as a Long of epoch milliseconds, which SimpleDateFormat accepts as a
        // Number.
        String format = dateFormat.format(date != null ? Long.valueOf(date.getTime()) : null);
        return format;
    }

    public final String formatMonthShort(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        String format = dateFormat.format(date != null ? Long.valueOf(date.getTime()) : null);
        return format;
    }

    public final String formatYear(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        String format = dateFormat.format(date != null ? Long.valueOf(date.getTime()) : null);
        return format;
    }
}
