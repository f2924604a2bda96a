/*
 * Produces an ExceptionRecorder from the tracker provider, passed on inside a ProviderUtils.lazy
 * Supplier, and a BuildConfigProvider taken from its own provider on every get. Both go to the
 * static AnalyticsModule.provideTelemetryErrorTracker, and a null result is rejected.
 */
package com.valroto.analytics.di;

import app.analytics6.ExceptionRecorder;

import com.privoza.delta.build.BuildConfigProvider;

import app.di5.Supplier;
import provider.ProviderUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTelemetryErrorTrackerFactory implements Factory<ExceptionRecorder> {
    private final Provider trackerImplProvider;

    /**
     * Queried each time get runs, so the binding behind it decides whether the same object comes
     * back each time.
     */
    private final Provider<BuildConfigProvider> buildConfigProvider;

    public AnalyticsModule_ProvideTelemetryErrorTrackerFactory(
            Provider trackerImplProvider,
            Provider<BuildConfigProvider> buildConfigProvider) {
        this.trackerImplProvider = trackerImplProvider;
        this.buildConfigProvider = buildConfigProvider;
    }

    @Override
    public ExceptionRecorder get() {
        // The tracker stays wrapped while the build config is resolved right away, in that
        // argument order.
        return provideTelemetryErrorTracker(ProviderUtils.lazy(trackerImplProvider), buildConfigProvider.get());
    }

    public static AnalyticsModule_ProvideTelemetryErrorTrackerFactory create(
            Provider trackerImplProvider,
            Provider<BuildConfigProvider> buildConfigProvider) {
        return new AnalyticsModule_ProvideTelemetryErrorTrackerFactory(trackerImplProvider, buildConfigProvider);
    }

    public static ExceptionRecorder provideTelemetryErrorTracker(Supplier trackerImpl, BuildConfigProvider buildConfig) {
        // Throws NullPointerException instead of returning null when the module method yields
        // null.
        return Preconditions.checkNotNullFromProvides(
                AnalyticsModule.provideTelemetryErrorTracker(trackerImpl, buildConfig));
    }
}
