// Stand-in for Google Play services' CameraUpdate: the camera move a CameraUpdateFactory method
// describes, either a target with a zoom or bounds with a padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The new camera centre: the given target, or the middle of the bounds. */
    public LatLng getTarget() {
        return bounds != null ? bounds.getCenter() : target;
    }

    /** NaN when the zoom follows from the bounds. */
    public float getZoom() {
        return zoom;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getPadding() {
        return padding;
    }
}
