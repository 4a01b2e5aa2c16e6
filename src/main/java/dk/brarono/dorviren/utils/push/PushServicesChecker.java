/*
 * Reports through one shared instance whether Google Play services can be used on the device, and
 * logs either an error or a debug line.
 */
package dk.brarono.dorviren.utils.push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import timber.log.Timber;

public final class PushServicesChecker {
    public static final PushServicesChecker INSTANCE = new PushServicesChecker();

    private PushServicesChecker() {
    }

    public final boolean isPlayServicesAvailable(Context context) {
        boolean success = false;
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any result code other than SUCCESS counts as unavailable and returns false.
        if (status != ConnectionResult.SUCCESS) {
            Timber.e("Error");
        } else {
            Timber.d("Google play services is present");
            success = true;
        }
        return success;
    }
}
