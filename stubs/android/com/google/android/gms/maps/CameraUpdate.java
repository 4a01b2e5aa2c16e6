// Stand-in for Google Play services' CameraUpdate: a camera move; no map is drawn to move.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
