/*
 * Receives the last known location from the fused provider task and hands a non-null one to the
 * shared LocationTracker instance. It then reports completion to the optional callback.
 */
package dk.brarono.dorviren.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

final class LocationSuccessListener<TResult> implements OnSuccessListener<Location> {

	final Context context;

	final LocationCallback callback;

	@Override
	public final void onSuccess(Location location) {
		if (location != null) {
			LocationTracker.updateLocation(LocationTracker.Companion.getInstance(), location, this.context, this.callback);
		} else {
			Timber.e("Returned location is null");
		}

		// The callback runs even when the location was null, so the caller learns that the request
		// ended either way. The callback may be null, as getOrCreate passes none.
		LocationCallback finishedCallback = this.callback;
		if (finishedCallback != null) {
			finishedCallback.onFinished();
		}

	}

	LocationSuccessListener(Context context, LocationCallback callback) {
		this.context = context;
		this.callback = callback;
	}
}
