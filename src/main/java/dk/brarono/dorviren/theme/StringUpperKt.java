package dk.brarono.dorviren.theme;

import java.util.Locale;

public final class StringUpperKt {

    /**
     * Upper-cases the string using the default locale.
     */
    public static final String uppercase(String $this$uppercase) {
        // The default locale means results vary by device, for example Turkish dotted and dotless
        // i. A null input throws.
        Locale locale = Locale.getDefault();
        String result = $this$uppercase.toUpperCase(locale);
        return result;
    }
}
