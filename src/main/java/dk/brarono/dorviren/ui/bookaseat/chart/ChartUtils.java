package dk.brarono.dorviren.ui.bookaseat.chart;

import android.content.res.Resources;

/**
 * Unit helpers for the chart.
 */
public final class ChartUtils {
    private ChartUtils() {
    }

    /**
     * Density-independent pixels to pixels, by the display's density.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
