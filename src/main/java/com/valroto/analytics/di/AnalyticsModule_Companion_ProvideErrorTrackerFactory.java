/*
 * Produces the ExceptionRecorder binding. get wraps the stored tracker provider with
 * ProviderUtils.lazy, passes that Supplier to AnalyticsModule.Companion.provideErrorTracker, and
 * returns the result after a null check.
 */
package com.valroto.analytics.di;

import app.analytics6.ExceptionRecorder;

import app.di5.Supplier;
import provider.ProviderUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_Companion_ProvideErrorTrackerFactory implements Factory<ExceptionRecorder> {
    private final Provider trackerImplProvider;

    public AnalyticsModule_Companion_ProvideErrorTrackerFactory(
            Provider trackerImplProvider) {
        this.trackerImplProvider = trackerImplProvider;
    }

    @Override
    public ExceptionRecorder get() {
        // The module method receives the Supplier wrapper, not a value already taken from the
        // provider.
        return provideErrorTracker(ProviderUtils.lazy(trackerImplProvider));
    }

    public static AnalyticsModule_Companion_ProvideErrorTrackerFactory create(
            Provider trackerImplProvider) {
        // create and the constructor do the same thing: both only store the provider and resolve
        // nothing.
        return new AnalyticsModule_Companion_ProvideErrorTrackerFactory(trackerImplProvider);
    }

    public static ExceptionRecorder provideErrorTracker(Supplier trackerImpl) {
        // checkNotNullFromProvides throws NullPointerException when the module method returns
        // null, so get never hands null to the injector.
        return Preconditions.checkNotNullFromProvides(
                AnalyticsModule.Companion.provideErrorTracker(trackerImpl));
    }
}
