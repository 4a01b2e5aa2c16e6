// Stand-in for Google Play services' OnStreetViewPanoramaReadyCallback: told when the stand-in
// panorama is ready.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
