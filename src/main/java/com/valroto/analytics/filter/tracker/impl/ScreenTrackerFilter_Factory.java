/*
 * Builds ScreenTrackerFilter objects from seven providers: the Adobe, screen and AppsFlyer
 * trackers, telemetry, chartBeat, xf, and the filter configs. The constructor or create stores
 * them. Each get wraps every provider in a Supplier through ProviderUtils.lazy and passes them to
 * newInstance, which calls the ScreenTrackerFilter constructor. No instance is kept between calls.
 */
package com.valroto.analytics.filter.tracker.impl;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class ScreenTrackerFilter_Factory implements Factory {
    private final Provider adobeTrackerProvider;
    private final Provider appsFlyerTrackerProvider;
    private final Provider chartBeatProvider;
    private final Provider screenTrackerProvider;
    private final Provider telemetryProvider;
    private final Provider trackerFilterConfigsProvider;
    private final Provider xfProvider;

    /**
     * The positional order is Adobe, screen, AppsFlyer, telemetry, chartBeat, xf, configs, and it
     * differs from the alphabetical field order. All seven parameters are raw Provider types, so
     * two swapped arguments still compile.
     */
    public ScreenTrackerFilter_Factory(Provider adobeTrackerProvider, Provider screenTrackerProvider, Provider appsFlyerTrackerProvider, Provider telemetryProvider, Provider chartBeatProvider, Provider xfProvider, Provider trackerFilterConfigsProvider) {
        this.adobeTrackerProvider = adobeTrackerProvider;
        this.screenTrackerProvider = screenTrackerProvider;
        this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
        this.telemetryProvider = telemetryProvider;
        this.chartBeatProvider = chartBeatProvider;
        this.xfProvider = xfProvider;
        this.trackerFilterConfigsProvider = trackerFilterConfigsProvider;
    }

    public static ScreenTrackerFilter_Factory create(Provider adobeTrackerProvider, Provider screenTrackerProvider, Provider appsFlyerTrackerProvider, Provider telemetryProvider, Provider chartBeatProvider, Provider xfProvider, Provider trackerFilterConfigsProvider) {
        return new ScreenTrackerFilter_Factory(adobeTrackerProvider, screenTrackerProvider, appsFlyerTrackerProvider, telemetryProvider, chartBeatProvider, xfProvider, trackerFilterConfigsProvider);
    }

    public static ScreenTrackerFilter newInstance(Supplier adobeTracker, Supplier screenTracker, Supplier appsFlyerTracker, Supplier telemetry, Supplier chartBeat, Supplier xf, Supplier trackerFilterConfigs) {
        return new ScreenTrackerFilter(adobeTracker, screenTracker, appsFlyerTracker, telemetry, chartBeat, xf, trackerFilterConfigs);
    }

    @Override
    public ScreenTrackerFilter get() {
        // This argument list mirrors the newInstance parameters exactly. Reordering either one
        // without the other would silently give the filter the wrong Supplier.
        return newInstance(ProviderUtils.lazy(this.adobeTrackerProvider), ProviderUtils.lazy(this.screenTrackerProvider), ProviderUtils.lazy(this.appsFlyerTrackerProvider), ProviderUtils.lazy(this.telemetryProvider), ProviderUtils.lazy(this.chartBeatProvider), ProviderUtils.lazy(this.xfProvider), ProviderUtils.lazy(this.trackerFilterConfigsProvider));
    }
}
