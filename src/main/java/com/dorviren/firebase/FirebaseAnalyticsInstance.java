/*
 * Kotlin zero-argument lambda that supplies the FirebaseAnalytics instance for the lazy holder in
 * Analytics. Its invoke() fetches the instance for the application context that splitties keeps.
 */
package com.dorviren.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import splitties.init.AppCtxKt;

final class FirebaseAnalyticsInstance extends Lambda<FirebaseAnalytics> implements Function0<FirebaseAnalytics> {
    public static final FirebaseAnalyticsInstance instance = new FirebaseAnalyticsInstance();

    FirebaseAnalyticsInstance() {
        // 0 is the lambda's arity, matching Function0.
        super(0);
    }

    @Override
    public final FirebaseAnalytics invoke() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppCtxKt.getAppCtx());
        // A null from getInstance would throw NullPointerException here instead of being stored in
        // the lazy holder.
        Intrinsics.checkNotNullExpressionValue(analytics, "FirebaseAnalytics.getInstance(appCtx)");
        return analytics;
    }
}
