// Stand-in for Google Play services' Marker: a marker recorded on the stand-in GoogleMap. No map is
// drawn, so there is no info window to show or hide.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
    }

    public void hideInfoWindow() {
    }
}
