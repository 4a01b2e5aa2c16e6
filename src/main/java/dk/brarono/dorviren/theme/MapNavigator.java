/*
 * Starts turn-by-turn navigation to a coordinate by sending a google.navigation URI to the Google
 * Maps app. If no activity can handle it, the failure is swallowed and nothing happens.
 */
package dk.brarono.dorviren.theme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

public final class MapNavigator {
    public static final MapNavigator instance = new MapNavigator();

    private MapNavigator() {
    }

    public static void startNavigation(Context context, LatLng latLng) {
        StringBuilder sb = new StringBuilder();
        sb.append("google.navigation:q=");
        // A null position puts the text null,null into the URI rather than throwing.
        sb.append(latLng != null ? Double.valueOf(latLng.latitude) : null);
        sb.append(",");
        sb.append(latLng != null ? Double.valueOf(latLng.longitude) : null);
        Uri uri = Uri.parse(sb.toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
