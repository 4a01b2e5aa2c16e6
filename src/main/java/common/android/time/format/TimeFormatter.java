package common.android.time.format;

import android.content.Context;
import android.text.format.DateFormat;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * An ISO time of day ("07:30" or "07:30:00") on the device's 12- or 24-hour clock. Null stays
     * null.
     */
    public static String formatTime(Context context, String time) {
        if (time == null) {
            return null;
        }
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return LocalTime.parse(time).format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()));
    }
}
