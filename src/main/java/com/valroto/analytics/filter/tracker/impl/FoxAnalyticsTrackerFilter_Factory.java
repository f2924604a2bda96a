/*
 * Builds FoxAnalyticsTrackerFilter objects from five providers: the Adobe, screen, AppsFlyer and
 * xf trackers and the filter configs. The constructor or create stores them, and get wraps each in
 * a Supplier through ProviderUtils.lazy before newInstance calls the filter's constructor. No
 * result is kept, so each get yields a separate filter.
 */
package com.valroto.analytics.filter.tracker.impl;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class FoxAnalyticsTrackerFilter_Factory implements Factory {
    private final Provider adobeTrackerProvider;
    private final Provider appsFlyerTrackerProvider;
    private final Provider screenTrackerProvider;
    private final Provider trackerFilterConfigsProvider;
    private final Provider xfTrackerProvider;

    /**
     * The parameter order (Adobe, screen, AppsFlyer, xf, configs) differs from the alphabetical
     * field order. Because every parameter is a raw Provider, a misplaced argument still compiles.
     */
    public FoxAnalyticsTrackerFilter_Factory(Provider adobeTrackerProvider, Provider screenTrackerProvider, Provider appsFlyerTrackerProvider, Provider xfTrackerProvider, Provider trackerFilterConfigsProvider) {
        this.adobeTrackerProvider = adobeTrackerProvider;
        this.screenTrackerProvider = screenTrackerProvider;
        this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
        this.xfTrackerProvider = xfTrackerProvider;
        this.trackerFilterConfigsProvider = trackerFilterConfigsProvider;
    }

    public static FoxAnalyticsTrackerFilter_Factory create(Provider adobeTrackerProvider, Provider screenTrackerProvider, Provider appsFlyerTrackerProvider, Provider xfTrackerProvider, Provider trackerFilterConfigsProvider) {
        return new FoxAnalyticsTrackerFilter_Factory(adobeTrackerProvider, screenTrackerProvider, appsFlyerTrackerProvider, xfTrackerProvider, trackerFilterConfigsProvider);
    }

    public static FoxAnalyticsTrackerFilter newInstance(Supplier adobeTracker, Supplier screenTracker, Supplier appsFlyerTracker, Supplier xfTracker, Supplier trackerFilterConfigs) {
        return new FoxAnalyticsTrackerFilter(adobeTracker, screenTracker, appsFlyerTracker, xfTracker, trackerFilterConfigs);
    }

    @Override
    public FoxAnalyticsTrackerFilter get() {
        // These arguments must line up with the newInstance parameters one for one. The configs
        // Supplier is always last, as it is in every filter factory here.
        return newInstance(ProviderUtils.lazy(this.adobeTrackerProvider), ProviderUtils.lazy(this.screenTrackerProvider), ProviderUtils.lazy(this.appsFlyerTrackerProvider), ProviderUtils.lazy(this.xfTrackerProvider), ProviderUtils.lazy(this.trackerFilterConfigsProvider));
    }
}
