/*
 * Supplies an AnalyticsTracker from EventTrackerModule.providesCompositeEventTracker. That method
 * receives the tracker provider wrapped in a DoubleCheck Lazy, and its result is null-checked
 * before get returns it.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_ProvidesCompositeEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Only stored by the constructor; get is the sole place it is used.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_ProvidesCompositeEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // Handing over a Lazy lets the module method postpone building the wrapped tracker, or
        // skip it entirely.
        return providesCompositeEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_ProvidesCompositeEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_ProvidesCompositeEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesCompositeEventTracker(Lazy trackerImpl) {
        // A null result from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.providesCompositeEventTracker(trackerImpl));
    }
}
