/*
 * Builds ReportTrackerFilter objects from five providers: the Adobe, screen and AppsFlyer
 * trackers, xf, and the filter configs. create or the constructor keeps the providers. get
 * converts each one into a Supplier with ProviderUtils.lazy and passes them to newInstance, which
 * runs the ReportTrackerFilter constructor and returns a new object on every call.
 */
package com.valroto.analytics.filter.tracker.impl;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class ReportTrackerFilter_Factory implements Factory {
    private final Provider adobeTrackerProvider;
    private final Provider appsFlyerTrackerProvider;
    private final Provider screenTrackerProvider;
    private final Provider trackerFilterConfigsProvider;
    private final Provider xfProvider;

    /**
     * Unlike the other filter factories, the fourth slot here is named xf rather than xfTracker,
     * but it sits in the same position. Every parameter is a raw Provider, so the compiler will
     * accept a swapped order.
     */
    public ReportTrackerFilter_Factory(Provider adobeTrackerProvider, Provider screenTrackerProvider, Provider appsFlyerTrackerProvider, Provider xfProvider, Provider trackerFilterConfigsProvider) {
        this.adobeTrackerProvider = adobeTrackerProvider;
        this.screenTrackerProvider = screenTrackerProvider;
        this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
        this.xfProvider = xfProvider;
        this.trackerFilterConfigsProvider = trackerFilterConfigsProvider;
    }

    public static ReportTrackerFilter_Factory create(Provider adobeTrackerProvider, Provider screenTrackerProvider, Provider appsFlyerTrackerProvider, Provider xfProvider, Provider trackerFilterConfigsProvider) {
        return new ReportTrackerFilter_Factory(adobeTrackerProvider, screenTrackerProvider, appsFlyerTrackerProvider, xfProvider, trackerFilterConfigsProvider);
    }

    public static ReportTrackerFilter newInstance(Supplier adobeTracker, Supplier screenTracker, Supplier appsFlyerTracker, Supplier xf, Supplier trackerFilterConfigs) {
        return new ReportTrackerFilter(adobeTracker, screenTracker, appsFlyerTracker, xf, trackerFilterConfigs);
    }

    @Override
    public ReportTrackerFilter get() {
        // The order of the Supplier arguments must match newInstance: Adobe, screen, AppsFlyer,
        // xf, then configs.
        return newInstance(ProviderUtils.lazy(this.adobeTrackerProvider), ProviderUtils.lazy(this.screenTrackerProvider), ProviderUtils.lazy(this.appsFlyerTrackerProvider), ProviderUtils.lazy(this.xfProvider), ProviderUtils.lazy(this.trackerFilterConfigsProvider));
    }
}
