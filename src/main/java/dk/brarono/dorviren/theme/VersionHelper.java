/*
 * Reads this app's version name and code from PackageManager into a label of the form name (code).
 * It also compares the running SDK level with a given API level, either exactly or as a minimum.
 */
package dk.brarono.dorviren.theme;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class VersionHelper {
    public static final VersionHelper instance = new VersionHelper();

    private VersionHelper() {
    }

    public static String getVersionLabel(Context context) {
        String result = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            String versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            result = versionName + " (" + Integer.toString(versionCode) + ")";
        } catch (PackageManager.NameNotFoundException e) {
            timber.log.Timber.d("Failed to retrieve bundle version.");
        }
        return result;
    }

    public static boolean isSdkVersion(int i) {
        return Build.VERSION.SDK_INT == i;
    }

    public final boolean isSdkAtLeast(int i) {
        return Build.VERSION.SDK_INT >= i;
    }
}
