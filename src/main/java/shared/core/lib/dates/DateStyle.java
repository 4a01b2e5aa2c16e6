package shared.core.lib.dates;

import java.text.DateFormat;

/**
 * How much of a date is written, as java.text.DateFormat's styles.
 */
public enum DateStyle {
    FULL(DateFormat.FULL),
    SHORT(DateFormat.SHORT);

    final int style;

    DateStyle(int style) {
        this.style = style;
    }
}
