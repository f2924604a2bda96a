/*
 * Builds EventTrackerFilter objects from seven providers: six trackers (Adobe, screen, AppsFlyer,
 * telemetry, Heap and xf) and the filter configs. create or the constructor stores the providers.
 * Each get wraps every provider in a Supplier through ProviderUtils.lazy and passes all seven to
 * newInstance, which calls the EventTrackerFilter constructor. Because nothing is cached, every
 * get returns a new filter.
 */
package com.valroto.analytics.filter.tracker.impl;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class EventTrackerFilter_Factory implements Factory {
    private final Provider adobeTrackerProvider;
    private final Provider appsFlyerTrackerProvider;
    private final Provider heapTrackerProvider;
    private final Provider screenTrackerProvider;
    private final Provider telemetryTrackerProvider;
    private final Provider trackerFilterConfigsProvider;
    private final Provider xfTrackerProvider;

    /**
     * The fields are declared alphabetically, but the parameters follow the constructor's
     * positional order: Adobe, screen, AppsFlyer, telemetry, Heap, xf, configs. All of them are
     * raw Provider types, so the compiler does not catch a swapped argument.
     */
    public EventTrackerFilter_Factory(Provider adobeTrackerProvider, Provider screenTrackerProvider, Provider appsFlyerTrackerProvider, Provider telemetryTrackerProvider, Provider heapTrackerProvider, Provider xfTrackerProvider, Provider trackerFilterConfigsProvider) {
        this.adobeTrackerProvider = adobeTrackerProvider;
        this.screenTrackerProvider = screenTrackerProvider;
        this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
        this.telemetryTrackerProvider = telemetryTrackerProvider;
        this.heapTrackerProvider = heapTrackerProvider;
        this.xfTrackerProvider = xfTrackerProvider;
        this.trackerFilterConfigsProvider = trackerFilterConfigsProvider;
    }

    public static EventTrackerFilter_Factory create(Provider adobeTrackerProvider, Provider screenTrackerProvider, Provider appsFlyerTrackerProvider, Provider telemetryTrackerProvider, Provider heapTrackerProvider, Provider xfTrackerProvider, Provider trackerFilterConfigsProvider) {
        return new EventTrackerFilter_Factory(adobeTrackerProvider, screenTrackerProvider, appsFlyerTrackerProvider, telemetryTrackerProvider, heapTrackerProvider, xfTrackerProvider, trackerFilterConfigsProvider);
    }

    public static EventTrackerFilter newInstance(Supplier adobeTracker, Supplier screenTracker, Supplier appsFlyerTracker, Supplier telemetryTracker, Supplier heapTracker, Supplier xfTracker, Supplier trackerFilterConfigs) {
        return new EventTrackerFilter(adobeTracker, screenTracker, appsFlyerTracker, telemetryTracker, heapTracker, xfTracker, trackerFilterConfigs);
    }

    @Override
    public EventTrackerFilter get() {
        // The Suppliers are passed in the same order as the newInstance parameters. If a tracker
        // is added or removed, the field, the constructor, create, newInstance and this call must
        // all change together.
        return newInstance(ProviderUtils.lazy(this.adobeTrackerProvider), ProviderUtils.lazy(this.screenTrackerProvider), ProviderUtils.lazy(this.appsFlyerTrackerProvider), ProviderUtils.lazy(this.telemetryTrackerProvider), ProviderUtils.lazy(this.heapTrackerProvider), ProviderUtils.lazy(this.xfTrackerProvider), ProviderUtils.lazy(this.trackerFilterConfigsProvider));
    }
}
