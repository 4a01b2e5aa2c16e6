package dk.brarono.dorviren.theme;

import java.util.Date;
import java.util.Locale;

public final class DateTimeExtensions {
    /**
     * Short day name in the device locale, for example "Mon" in English.
     */
    public static final String getShortDayName(org.threeten.bp.b dayOfWeek) {
        Locale locale = Locale.getDefault();
        String name = dayOfWeek.r(org.threeten.bp.format.l_2.SHORT, locale);
        return name;
    }

    public static final Date toJavaDate(org.threeten.bp.f_2 dateTime) {
        Date date = org.threeten.bp.a.a(dateTime.O(org.threeten.bp.k_2.D()).D());
        return date;
    }
}
