/*
 * Keeps a shared tracker holding the latest device location, the list of centers with their
 * distances from that location, and a country code looked up from it. Companion.getOrCreate
 * creates the instance on first use and asks the fused provider for the last location.
 * LocationSuccessListener passes the result back through updateLocation into handleLocation. A new
 * location recomputes distances, and setting centers does the same once a location exists, so the
 * two may arrive in either order. sortCenters then orders a list by name, distance or group name.
 */
package dk.brarono.dorviren.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

import dk.dorviren.entities.Center;
import dk.brarono.dorviren.sort.CenterNameComparator;
import dk.brarono.dorviren.sort.DistanceComparator;
import dk.brarono.dorviren.sort.GroupNameComparator;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.DistanceFormatter;
import dk.brarono.dorviren.theme.ScheduleFormatter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The {@link LocationTracker} is responsible for updating locations and sorting centers correctly
 * according to the user's location
 *
 */
public final class LocationTracker {

	public static final LocationTracker.Companion Companion = new LocationTracker.Companion(null);
	private final CenterNameComparator nameComparator = new CenterNameComparator();
	private final DistanceComparator distanceComparator = new DistanceComparator();
	private final GroupNameComparator groupComparator = new GroupNameComparator();
	/**
	 * Null until setInstance or getOrCreate runs. Companion.getInstance throws while it is null,
	 * but the static getInstance returns null.
	 */
	private static LocationTracker _instance;
	/**
	 * May stay null until setCenters runs, and handleLocation skips the distance update while it
	 * is null.
	 */
	private List<Center> centers;
	/**
	 * Set together with lastLatLng in handleLocation, so a non-null lastLocation means lastLatLng
	 * is also set.
	 */
	private Location lastLocation;
	private LatLng lastLatLng;
	/**
	 * Both fields are volatile because the geocoding thread writes them while the caller's thread
	 * reads them in updateCountryCode.
	 */
	private volatile String countryCode;
	private volatile boolean geocoding;

	public static final LocationTracker getInstance() {
		return _instance;
	}

	/**
	 * Stores in each center that has coordinates its distance from lastLatLng. Centers without
	 * coordinates keep their previous distance. With no location yet it does nothing. The centers
	 * list must be non-null here, which both callers ensure.
	 */
	private final void updateDistances() {
		if (this.lastLocation == null) {
			return;
		}
		List<Center> centers = this.centers;
		Intrinsics.checkNotNull(centers);
		for (Center center : centers) {
			if (center.getLatLgn() != null) {
				DistanceFormatter instance = DistanceFormatter.instance;
				LatLng from = this.lastLatLng;
				Intrinsics.checkNotNull(from);
				LatLng to = center.getLatLgn();
				Intrinsics.checkNotNull(to);
				center.setDistance(instance.distanceBetween(from, to));
			}
		}

	}

	/**
	 * Looks up the country only while none is known, no lookup is running and country suggestions
	 * are enabled. Geocoder may wait on the network, so the lookup runs off the main thread. Only
	 * the first of at most one address is used. With no address or no network the country stays
	 * unknown, and the next location looks it up again.
	 */
	private final void updateCountryCode(Location location, Context context) {
		try {
			if (ScheduleFormatter.INSTANCE.isEmpty(this.countryCode) && !this.geocoding && AppPreferences.Companion.requireInstance().getSuggestCountries()) {
				// The flag is set before the thread starts, so a location arriving while a lookup
				// runs does not start a second one.
				this.geocoding = true;
				new Thread(() -> {
					try {
						if (ScheduleFormatter.INSTANCE.isEmpty(this.countryCode)) {
							Geocoder gcd = new Geocoder(context, Locale.getDefault());
							List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
							if (!addresses.isEmpty()) {
								this.countryCode = addresses.get(0).getCountryCode();
							}
						}
					} catch (IOException ioException) {
						// No network: the country stays unknown until the next location.
					}
					// Cleared after both a lookup and an IOException, so a later location can try
					// again while no country is known.
					this.geocoding = false;
				}).start();
			}
		} catch (Throwable throwable) {
			// Passes the failure on unchanged and unwrapped through the unchecked helper below.
			throw rethrow(throwable);
		}
	}

	/**
	 * The location is stored before the country lookup and the distance update, since both read
	 * it. When centers are not set yet, the distances are computed later by setCenters.
	 */
	private final void handleLocation(Location location, Context context, LocationCallback callback) {
		this.lastLocation = location;
		this.lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		this.updateCountryCode(location, context);
		if (this.centers == null) {
			return;
		}
		this.updateDistances();
	}

	/**
	 * Without fine location permission nothing is requested and the callback is never called. Only
	 * success is listened for, so a failed task also leaves the callback uncalled.
	 */
	@SuppressLint({"MissingPermission"})
	public final void requestLocation(Context context, LocationCallback callback) {
		FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
		if (EasyPermissions.hasPermissions(context, "android.permission.ACCESS_FINE_LOCATION")) {
			Task<Location> task = fusedLocationProviderClient.getLastLocation();
			task.addOnSuccessListener(new LocationSuccessListener<>(context, callback));
		}
	}

	public final List<Center> getCenters() {
		return this.centers;
	}

	public final LatLng getLastLatLng() {
		return this.lastLatLng;
	}

	/**
	 * After a location is known, value must be non-null, because updateDistances checks that
	 * centers is not null.
	 */
	public final void setCenters(List<Center> value) {
		this.centers = value;
		if (this.lastLatLng != null) {
			this.updateDistances();
		}

	}

	/**
	 * Sorts the given list in place and returns that same list. Before any location arrives,
	 * DISTANCE falls back to NAME, so a DISTANCE request sorts alphabetically.
	 */
	public final List<Center> sortCenters(List<Center> centers, SortOrder sortOrder) {
		if (this.lastLocation == null && sortOrder == SortOrder.DISTANCE) {
			sortOrder = SortOrder.NAME;
		}

		switch(sortOrder) {
			case NAME:
				Collections.sort(centers, this.nameComparator);
				break;
			case DISTANCE:
				Collections.sort(centers, this.distanceComparator);
				break;
			case AREA:
				Collections.sort(centers, this.groupComparator);
				break;
			default:
				break;
		}

		return centers;
	}

	/**
	 * Static entry used by LocationSuccessListener to pass a location into the given instance.
	 */
	public static final void updateLocation(LocationTracker instance, Location location, Context context, LocationCallback callback) {
		instance.handleLocation(location, context, callback);
	}

	public LocationTracker() {
	}

	public static final void setInstance(LocationTracker instance) {
		_instance = instance;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static final class Companion {
		/**
		 * Throws instead of returning null when no instance exists yet.
		 */
		public final LocationTracker getInstance() {
			LocationTracker instance = LocationTracker.getInstance();
			if (instance == null) {
				Intrinsics.throwUninitializedPropertyAccessException("_instance");
			}

			return instance;
		}

		/**
		 * Only the call that creates the instance requests a location, and it passes no callback.
		 * Later calls return the existing instance without a new request.
		 */
		public static LocationTracker getOrCreate(Context context) {
			if (LocationTracker.getInstance() == null) {
				LocationTracker.setInstance(new LocationTracker());
				LocationTracker created = LocationTracker.getInstance();
				if (created == null) {
					Intrinsics.throwUninitializedPropertyAccessException("_instance");
				}

				created.requestLocation(context, null);
			}

			LocationTracker instance = LocationTracker.getInstance();
			if (instance == null) {
				Intrinsics.throwUninitializedPropertyAccessException("_instance");
			}

			return instance;
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
