/*
 * Shows fitness centers as pins on a map and opens a center's details when a pin's info window is
 * tapped. After the view is created, observeViewModel watches the view model's centers resource. A
 * successful load fetches the GoogleMap asynchronously, configures it, clears old pins and adds
 * one pin per center that has coordinates, recording each pin in markerCenters; an error shows a
 * snackbar instead. A second observer on the centers list frames all recorded pins, or moves to
 * the user's location when the list is empty or the map is not yet ready. The MapView needs the
 * fragment's lifecycle calls, so each override forwards them while the view exists.
 */
package dk.brarono.dorviren.ui.centers.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.data.remote.resource.ResourceStatus;
import dk.dorviren.entities.Center;
import dk.dorviren.entities.User;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.activities.CenterDetailsActivity;
import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.viewmodel.CenterListViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public final class CentersMapFragment extends NavigationFragment {
    private final Screen screen = Screen.CENTERS_MAP;
    /**
     * The provider is built from the hosting activity, so the view model is stored with the
     * activity rather than this fragment and keeps its data across recreations of this fragment's
     * view.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new CentersViewModelInitializer(this, true));
    /**
     * Maps each added marker to its center for click lookups; it is rebuilt whenever markers are
     * drawn for a new list.
     */
    private final HashMap<Marker, Center> markerCenters = new HashMap<>();
    /**
     * Backs findCachedView, keyed by view id. It is created on first lookup and emptied in
     * onDestroyView, so views from a destroyed layout are not handed out later.
     */
    private HashMap viewCache;
    private MapView mapView;
    /**
     * Assigned only in onMapReady, so it stays null until a successful load has reached the map;
     * fitMapToCenters and moveCameraToLocation check it for that reason.
     */
    private GoogleMap googleMap;

    /**
     * Animates to the location at zoom level 15. With a null map the CameraUpdate is still built
     * but nothing moves.
     */
    private final void moveCameraToLocation(Location location, GoogleMap googleMap) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15f);
        if (googleMap != null) {
            googleMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * A center whose getLatLgn() returns null gets no pin and no entry in markerCenters, so it can
     * be neither framed nor opened. Each pin uses the center pin drawable and shows the center's
     * name as its info-window title.
     */
    private final void addMarkers(List<Center> centers, GoogleMap googleMap) {
        for (Center center : centers) {
            LatLng latLgn = center.getLatLgn();
            if (latLgn != null) {
                MarkerOptions options = new MarkerOptions();
                options.position(latLgn);
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_center));
                options.title(center.getName());
                Marker marker = googleMap.addMarker(options);
                if (marker != null) {
                    markerCenters.put(marker, center);
                }
            }
        }
    }

    /**
     * The lint suppression covers setMyLocationEnabled, which is reached only after the
     * fine-location check passes. A null list does nothing, so pins from an earlier list stay on
     * the map.
     */
    @SuppressLint("MissingPermission")
    private final void showCentersOnMap(final List<Center> centers) {
        if (centers != null) {

            ((MapView) findCachedView(ViewIds.mapView)).getMapAsync(new OnMapReadyCallback() {
                @Override
                public final void onMapReady(final GoogleMap googleMap) {
                    // Kept in a field so fitMapToCenters, which runs from a different observer,
                    // can reach the same map.
                    CentersMapFragment.this.googleMap = googleMap;
                    UiSettings uiSettings = googleMap.getUiSettings();
                    uiSettings.setMapToolbarEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(true);
                    // Without fine-location permission the my-location layer is never turned on,
                    // even though the button setting above is enabled.
                    if (EasyPermissions.hasPermissions(CentersMapFragment.this.requireContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                        googleMap.setMyLocationEnabled(EasyPermissions.hasPermissions(CentersMapFragment.this.requireContext(), "android.permission.ACCESS_FINE_LOCATION"));
                    }
                    // Every ready callback registers another location observer.
                    CentersMapFragment.this.observeLocation(googleMap);
                    // Markers and their listener are set up again for every list
                    googleMap.clear();
                    // googleMap.clear() removes every marker, so the old Marker keys are dropped
                    // too; otherwise taps and framing would use pins that are no longer shown.
                    CentersMapFragment.this.markerCenters.clear();
                    googleMap.setOnInfoWindowClickListener(new Cb());
                    CentersMapFragment.this.addMarkers(centers, googleMap);
                }

                // Resolves the tapped marker to its center through markerCenters; it is installed
                // before the new pins are added.
                final class Cb implements GoogleMap.OnInfoWindowClickListener {
                    @Override
                    public final void onInfoWindowClick(Marker marker) {
                        CentersMapFragment fragment = CentersMapFragment.this;
                        fragment.openCenterDetails(marker);
                    }
                }
            });
        }
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop when the view is destroyed and
     * are registered again on the next onViewCreated. Statuses other than SUCCESS and ERROR are
     * ignored.
     */
    private final void observeViewModel(final View view) {
        this.getViewModel().getCentersResource().observe(this.getViewLifecycleOwner(), new Observer<Resource<List<Center>>>() {
            @Override
            public final void onChanged(Resource<List<Center>> resource) {
                ResourceStatus status = resource.getStatus();
                switch (status) {
                    case SUCCESS:
                        CentersMapFragment.this.showCentersOnMap(resource.getData());
                        break;
                    case ERROR:
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Context context = CentersMapFragment.this.requireContext();
                        snackbarHelper.showError(context, view, resource.getError(), null);
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs separately from the resource observer. If it fires before onMapReady has run,
        // googleMap is null and nothing is framed; the location fallback then has no map to move
        // either.
        this.getViewModel().getCenters().observe(this.getViewLifecycleOwner(), new Observer<List<Center>>() {
            @Override
            public final void onChanged(List<Center> it) {
                CentersMapFragment fragment = CentersMapFragment.this;
                fragment.fitMapToCenters(it);
            }
        });
    }

    /**
     * The observer captures the map passed in, and every later location value animates that map to
     * the new position.
     */
    private final void observeLocation(final GoogleMap googleMap) {
        this.getViewModel().getLocation().observe(this.getViewLifecycleOwner(), new Observer<Location>() {
            @Override
            public final void onChanged(Location it) {
                CentersMapFragment fragment = CentersMapFragment.this;
                fragment.moveCameraToLocation(it, googleMap);
            }
        });
    }

    /**
     * Bounds come from markerCenters, the last drawn list, not from the list passed in. Example: a
     * non-empty list with the map ready and three pins recorded gives bounds around those three
     * pins with 16dp of padding and opens each info window. An empty list with a known location
     * hides all info windows and zooms to the location at level 15. A non-empty list with the map
     * ready but no pins recorded does nothing.
     */
    private final void fitMapToCenters(List<Center> centers) {
        Location location = this.getViewModel().getLocation().getValue();

        if (!centers.isEmpty() && this.googleMap != null) {
            if (!markerCenters.keySet().isEmpty()) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (Marker marker : markerCenters.keySet()) {
                    builder.include(marker.getPosition());
                    marker.showInfoWindow();
                }

                // getDimension returns pixels as a float, which the cast truncates to the int
                // padding the bounds update needs.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), (int) getResources().getDimension(R.dimen.dp_16));
                GoogleMap googleMap = this.googleMap;
                if (googleMap != null) {
                    googleMap.animateCamera(cameraUpdate);
                }
            }
        } else if (location != null) {
            Iterator<Marker> iterator = this.markerCenters.keySet().iterator();

            while (iterator.hasNext()) {
                Marker marker = iterator.next();
                marker.hideInfoWindow();
            }

            this.moveCameraToLocation(location, this.googleMap);
        }
    }

    /**
     * A marker missing from markerCenters, such as one from a cleared list, opens nothing.
     */
    private final void openCenterDetails(Marker marker) {
        Center center = this.markerCenters.get(marker);
        if (center != null) {
            // Stays true unless the center is the logged-in user's home center
            boolean notHomeCenter = true;
            // The flag stays true for a logged-out user, for a user with no home center and for
            // any center other than the home center.
            if (SessionManager.INSTANCE.getUser() != null) {
                int id = center.getId();
                User user = SessionManager.INSTANCE.getUser();
                if (user != null) {
                    Center homecenter = user.getHomecenter();
                    if (homecenter != null && id == homecenter.getId()) {
                        notHomeCenter = false;
                    }
                }
            }

            this.startActivity(CenterDetailsActivity.Companion.createIntent(this.requireContext(), center, notHomeCenter));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. The MapView gets onCreate
        // here with the saved state, before any of the lifecycle calls forwarded below.
        View view = inflater.inflate(R.layout.fragment_centers_map, container, false);
        View viewById = view.findViewById(R.id.mapView);
        this.mapView = (MapView) viewById;
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onDestroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }

    }

    @Override
    public Screen getAnalytics() {
        return this.screen;
    }

    @Override
    public void onStart() {
        super.onStart();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onStart();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onStop();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.d("navFrag onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        this.observeViewModel(view);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onLowMemory();
        }

    }

    /**
     * The view model is created on first use, through a provider built from fragment.requireActivity(), since
     * fromActivity is true.
     */
    private final CenterListViewModel getViewModel() {
        return (CenterListViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        // Destroying the MapView with the view and dropping the reference makes the later
        // onDestroy find null, so the MapView is not destroyed twice.
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onDestroy();
            this.mapView = null;
        }
        super.onDestroyView();
        this.clearCachedViews();
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void clearCachedViews() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null)
            viewCache.clear();


    }

    /**
     * Returns null without caching when getView() has no view. A null from findViewById is stored, but
     * a null entry still counts as a miss, so the search repeats.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();


        View view = (View) this.viewCache.get(id);
        // Both an absent id and a stored null count as a miss here, so the search is repeated.
        if (view == null) {
            view = this.getView();
            if (view == null)
                return null;


            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
