/*
 * Produces a SegmentTracker from a SegmentWrapper via ProvidersKt.provideSegmentTracker, resolving
 * the wrapper from its provider on each get and rejecting a null result with NullPointerException.
 * In DaggerAppComponent the wrapper provider is a DoubleCheck singleton, so every tracker built
 * here receives that one wrapper.
 */
package app.component;

import javax.inject.Provider;

import app.about2.Factory;
import dagger.internal.Preconditions;
import app.analytics.SegmentWrapper;
import segmenttracking.SegmentTracker;

public final class ServiceProvider implements Factory<SegmentTracker> {
    private final Provider<SegmentWrapper> segmentWrapperProvider;

    public ServiceProvider(Provider<SegmentWrapper> segmentWrapperProvider) {
        this.segmentWrapperProvider = segmentWrapperProvider;
    }

    public static ServiceProvider create(Provider<SegmentWrapper> segmentWrapperProvider) {
        return new ServiceProvider(segmentWrapperProvider);
    }

    public static SegmentTracker newService(SegmentWrapper segmentWrapper) {
        return Preconditions.checkNotNullFromProvides(ProvidersKt.provideSegmentTracker(segmentWrapper));
    }

    @Override
    public SegmentTracker get() {
        return newService(segmentWrapperProvider.get());
    }
}
