// Stand-in for Google Play services' Marker: a marker recorded on the stand-in GoogleMap; at most
// one marker of a map shows its info window at a time. No map is drawn.
package com.google.android.gms.maps.model;

import java.util.concurrent.atomic.AtomicReference;

public final class Marker {
    private final MarkerOptions options;
    private final AtomicReference<Marker> infoWindowMarker;

    /** infoWindowMarker is the map's holder of the marker that shows its info window. */
    public Marker(MarkerOptions options, AtomicReference<Marker> infoWindowMarker) {
        this.options = options;
        this.infoWindowMarker = infoWindowMarker;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
        infoWindowMarker.set(this);
    }

    public void hideInfoWindow() {
        infoWindowMarker.compareAndSet(this, null);
    }

    public boolean isInfoWindowShown() {
        return infoWindowMarker.get() == this;
    }
}
