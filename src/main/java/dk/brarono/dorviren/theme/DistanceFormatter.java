/*
 * Measures the straight-line distance in metres between two map coordinates through
 * android.location.Location, and turns a metre value into Danish-formatted text with a unit. The
 * number format is created lazily on first use and kept in a static field.
 */
package dk.brarono.dorviren.theme;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.text.NumberFormat;
import java.util.Locale;

public final class DistanceFormatter {
    public static final DistanceFormatter instance = new DistanceFormatter();
    private static NumberFormat numberFormat;

    private DistanceFormatter() {
    }

    /**
     * The result comes from Location.distanceTo and is in metres.
     */
    public final float distanceBetween(LatLng position, LatLng target) {
        Location start = new Location("origin");
        start.setLatitude(position.latitude);
        start.setLongitude(position.longitude);
        Location end = new Location("destination");
        end.setLatitude(target.latitude);
        end.setLongitude(target.longitude);
        return start.distanceTo(end);
    }

    public final String formatDistance(float distance) {
        String unit = " m";
        if (numberFormat == null) {
            numberFormat = NumberFormat.getInstance(new Locale("da", "DK"));
        }
        // Distances above 1000 m are shown in km with one decimal
        NumberFormat format = numberFormat;
        if (distance > 1000.0f) {
            distance /= 1000.0f;
            // A clone takes the one-decimal setting so the cached format keeps its defaults for
            // metre values; for example, 1534 becomes 1.534 and prints as 1,5 km.
            format = (NumberFormat) numberFormat.clone();
            format.setMinimumFractionDigits(1);
            format.setMaximumFractionDigits(1);
            unit = " km";
        }
        return format.format((double) distance) + unit;
    }
}
