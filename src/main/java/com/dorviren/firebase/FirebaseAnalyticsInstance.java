package com.dorviren.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.x.d.l_2;
import kotlin.x.d.m_2;

/**
 * Builds the FirebaseAnalytics that Analytics reads via analyticsLazy in getAnalytics.
 */
final class FirebaseAnalyticsInstance extends m_2<FirebaseAnalytics> implements kotlin.x.c.a<FirebaseAnalytics> {
    public static final FirebaseAnalyticsInstance instance = new FirebaseAnalyticsInstance();

    FirebaseAnalyticsInstance() {
        super(0);
    }

    @Override
    public final FirebaseAnalytics invoke() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(splitties.init.a.b());
        l_2.e(analytics, "FirebaseAnalytics.getInstance(appCtx)");
        return analytics;
    }
}
