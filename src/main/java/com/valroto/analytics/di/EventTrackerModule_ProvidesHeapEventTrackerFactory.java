/*
 * Supplies an AnalyticsTracker by giving the matching static EventTrackerModule method a
 * DoubleCheck Lazy over the tracker provider; a null result is rejected.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_ProvidesHeapEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Held as given; construction resolves nothing.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_ProvidesHeapEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The Lazy calls the provider at most once and then returns the cached value.
        return providesHeapEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_ProvidesHeapEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_ProvidesHeapEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesHeapEventTracker(Lazy trackerImpl) {
        // Throws NullPointerException if the module method yields null.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.providesHeapEventTracker(trackerImpl));
    }
}
