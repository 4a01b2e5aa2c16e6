// Stand-in for Google Play services' LatLngBounds: the box around the included points; no map is
// drawn to fit to it, so the points are not kept.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    LatLngBounds() {
    }

    public static final class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
