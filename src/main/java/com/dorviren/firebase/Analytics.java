/*
 * Sends analytics events and screen views to Firebase through one shared object. The
 * FirebaseAnalytics instance is not created when the class loads. It is built on the first
 * getAnalytics() call by FirebaseAnalyticsInstance and reused after that. Each public method
 * prints a line to standard output and then forwards the call to Firebase.
 */
package com.dorviren.firebase;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.os.BundleKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class Analytics {
    public static final Analytics instance = new Analytics();
    /**
     * The first getValue() call runs FirebaseAnalyticsInstance.invoke(), and later calls return
     * the same object.
     */
    private static final Lazy analyticsLazy = LazyKt.lazy(FirebaseAnalyticsInstance.instance);

    private Analytics() {}

    // Default-argument entry point: bit 2 of the mask means the bundle was omitted.
    public static void trackEvent$default(
            Analytics analytics, String event, Bundle bundle, int mask, Object marker) {
        // Only bit 2 is checked, for example mask 2 drops any bundle passed in and mask 0 keeps
        // it.
        if ((mask & 2) != 0) {
            bundle = null;
        }
        analytics.trackEvent(event, bundle);
    }

    public final void trackEvent(String event, Bundle bundle) {
        Intrinsics.checkNotNullParameter(event, "event");
        // print adds no newline, so messages from several calls run together on one line.
        System.out.print("trackEvent: ".concat(String.valueOf(event)));
        getAnalytics().logEvent(event, bundle);
    }

    public final void trackEventResult(String event, boolean success) {
        Intrinsics.checkNotNullParameter(event, "event");
        System.out.print("trackEvent: ".concat(String.valueOf(event)));
        // Sends a one-entry bundle whose boolean key "success" holds the outcome.
        getAnalytics().logEvent(event, BundleKt.bundleOf(TuplesKt.to("success", success)));
    }

    public final void trackScreen(Activity activity, Screen screen) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screen, "screen");
        // String.valueOf gives the enum constant name, such as LOGIN, while Firebase gets the
        // readable label.
        System.out.print("trackScreen: ".concat(String.valueOf(screen)));
        getAnalytics().setCurrentScreen(activity, screen.getLabel(), null);
    }

    private final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) analyticsLazy.getValue();
    }
}
