/*
 * Builds ErrorTrackerFilter objects from two providers, one for the telemetry tracker and one for
 * the filter configs. create or the constructor stores them, and get turns each into a Supplier
 * through ProviderUtils.lazy and passes both to newInstance, which calls the ErrorTrackerFilter
 * constructor.
 */
package com.valroto.analytics.filter.tracker.impl;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class ErrorTrackerFilter_Factory implements Factory {
    private final Provider telemetryTrackerProvider;
    private final Provider trackerFilterConfigsProvider;

    /**
     * Both parameters are raw Provider types, so passing them in the wrong order still compiles;
     * the telemetry tracker provider must come first and the configs provider second.
     */
    public ErrorTrackerFilter_Factory(Provider telemetryTrackerProvider, Provider trackerFilterConfigsProvider) {
        this.telemetryTrackerProvider = telemetryTrackerProvider;
        this.trackerFilterConfigsProvider = trackerFilterConfigsProvider;
    }

    public static ErrorTrackerFilter_Factory create(Provider telemetryTrackerProvider, Provider trackerFilterConfigsProvider) {
        return new ErrorTrackerFilter_Factory(telemetryTrackerProvider, trackerFilterConfigsProvider);
    }

    public static ErrorTrackerFilter newInstance(Supplier telemetryTracker, Supplier trackerFilterConfigs) {
        return new ErrorTrackerFilter(telemetryTracker, trackerFilterConfigs);
    }

    @Override
    public ErrorTrackerFilter get() {
        return newInstance(ProviderUtils.lazy(this.telemetryTrackerProvider), ProviderUtils.lazy(this.trackerFilterConfigsProvider));
    }
}
