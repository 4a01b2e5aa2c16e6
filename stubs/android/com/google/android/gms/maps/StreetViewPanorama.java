// Stand-in for Google Play services' StreetViewPanorama: records the panorama it is set to; no
// imagery is shown. Google's SDK needs the Play services app and Google's servers.
package com.google.android.gms.maps;

public final class StreetViewPanorama {
    private String panoramaId;

    StreetViewPanorama() {
    }

    public void setPosition(String panoId) {
        panoramaId = panoId;
    }

    /** The panorama id last set. */
    public String getPanoramaId() {
        return panoramaId;
    }
}
