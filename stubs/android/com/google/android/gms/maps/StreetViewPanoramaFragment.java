// Stand-in for Google Play services' StreetViewPanoramaFragment (a platform android.app.Fragment):
// an empty view with one stand-in StreetViewPanorama, handed to getStreetViewPanoramaAsync callbacks
// at once. Google's SDK needs the Play services app and Google's servers.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StreetViewPanoramaFragment extends Fragment {
    private final StreetViewPanorama panorama = new StreetViewPanorama();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        callback.onStreetViewPanoramaReady(panorama);
    }

    /** The panorama the callbacks get. */
    public StreetViewPanorama getStreetViewPanorama() {
        return panorama;
    }
}
