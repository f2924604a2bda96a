/*
 * Produces the ExceptionRecorder binding. It hands a ProviderUtils.lazy wrapper of the tracker
 * provider to the static AnalyticsModule.provideErrorTracker and null-checks what comes back.
 */
package com.valroto.analytics.di;

import app.analytics6.ExceptionRecorder;

import app.di5.Supplier;
import provider.ProviderUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideErrorTrackerFactory implements Factory<ExceptionRecorder> {
    /**
     * Kept only so it can be wrapped on each get; the constructor and create do not resolve it.
     */
    private final Provider trackerImplProvider;

    public AnalyticsModule_ProvideErrorTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public ExceptionRecorder get() {
        return provideErrorTracker(ProviderUtils.lazy(trackerImplProvider));
    }

    public static AnalyticsModule_ProvideErrorTrackerFactory create(
            Provider trackerImplProvider) {
        return new AnalyticsModule_ProvideErrorTrackerFactory(trackerImplProvider);
    }

    public static ExceptionRecorder provideErrorTracker(Supplier trackerImpl) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(
                AnalyticsModule.provideErrorTracker(trackerImpl));
    }
}
