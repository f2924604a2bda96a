/*
 * Supplies an AnalyticsTracker. The tracker provider is wrapped in a DoubleCheck Lazy and passed
 * to EventTrackerModule.Companion.providesCompositeEventTracker, whose result is null-checked
 * before get returns it.
 */
package com.valroto.analytics.di;

import app.analytics6.AnalyticsTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventTrackerModule_Companion_ProvidesCompositeEventTrackerFactory implements Factory<AnalyticsTracker> {

    /**
     * Stored as given; neither the constructor nor create calls it.
     */
    private final Provider trackerImplProvider;

    public EventTrackerModule_Companion_ProvidesCompositeEventTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // Passing a Lazy rather than a resolved value lets the module method decide whether and
        // when the underlying tracker is built.
        return providesCompositeEventTracker(DoubleCheck.lazy(trackerImplProvider));
    }

    public static EventTrackerModule_Companion_ProvidesCompositeEventTrackerFactory create(
            Provider trackerImplProvider) {
        return new EventTrackerModule_Companion_ProvidesCompositeEventTrackerFactory(trackerImplProvider);
    }

    public static AnalyticsTracker providesCompositeEventTracker(Lazy trackerImpl) {
        // A NullPointerException is thrown if the module method returns null.
        return Preconditions.checkNotNullFromProvides(
                EventTrackerModule.Companion.providesCompositeEventTracker(trackerImpl));
    }
}
