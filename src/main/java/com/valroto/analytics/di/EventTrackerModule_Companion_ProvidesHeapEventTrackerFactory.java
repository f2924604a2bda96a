/*
 * Yields an AnalyticsTracker. It hands a DoubleCheck Lazy over the stored provider to the matching
 * EventTrackerModule.Companion method and rejects a null result.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_Companion_ProvidesHeapEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * The only dependency; it reaches the module method solely through the Lazy.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_Companion_ProvidesHeapEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The DoubleCheck Lazy calls the provider at most once and returns the stored value after
        // that.
        return providesHeapEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_Companion_ProvidesHeapEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_Companion_ProvidesHeapEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesHeapEventTracker(Lazy trackerImpl) {
        // A null result raises NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.Companion.providesHeapEventTracker(trackerImpl));
    }
}
