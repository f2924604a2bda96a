/*
 * Produces the TelemetryProvider from common attributes plus three trackers via
 * ProvidersKt.provideTelemetryTracker. In get the attributes are resolved at once, while the
 * analytics tracker, activity tracker and exception recorder are handed over as DoubleCheck.lazy
 * wrappers, so those three are looked up only when the telemetry code first calls get on them. The
 * factory holds providers only; memoizing its result is left to the caller, which in
 * DaggerAppComponent is a DoubleCheck wrapper.
 */
package app.component;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import app.about2.Factory;
import dagger.internal.Preconditions;
import telemetry.TelemetryCommonAttributes;
import telemetry.TelemetryProvider;
import app.analytics6.ActivityTracker;
import tracking.AnalyticsTracker;
import app.analytics6.ExceptionRecorder;

public final class RepositoryProvider implements Factory<TelemetryProvider> {
    private final Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<ActivityTracker> activityTrackerProvider;

    private final Provider<ExceptionRecorder> exceptionRecorderProvider;

    public RepositoryProvider(Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider,
                              Provider<AnalyticsTracker> analyticsTrackerProvider,
                              Provider<ActivityTracker> activityTrackerProvider,
                              Provider<ExceptionRecorder> exceptionRecorderProvider) {
        this.telemetryCommonAttributesProvider = telemetryCommonAttributesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.activityTrackerProvider = activityTrackerProvider;
        this.exceptionRecorderProvider = exceptionRecorderProvider;
    }

    public static RepositoryProvider create(Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider,
                                            Provider<AnalyticsTracker> analyticsTrackerProvider,
                                            Provider<ActivityTracker> activityTrackerProvider,
                                            Provider<ExceptionRecorder> exceptionRecorderProvider) {
        return new RepositoryProvider(telemetryCommonAttributesProvider, analyticsTrackerProvider, activityTrackerProvider, exceptionRecorderProvider);
    }

    /**
     * Static form takes ready-made Lazy handles, so the caller decides when each tracker gets
     * resolved; a null result from the provider function throws NullPointerException.
     */
    public static TelemetryProvider newRepository(TelemetryCommonAttributes telemetryCommonAttributes,
                                                  Lazy<AnalyticsTracker> analyticsTracker,
                                                  Lazy<ActivityTracker> activityTracker,
                                                  Lazy<ExceptionRecorder> exceptionRecorder) {
        return Preconditions.checkNotNullFromProvides(ProvidersKt.provideTelemetryTracker(telemetryCommonAttributes, analyticsTracker, activityTracker, exceptionRecorder));
    }

    @Override
    public TelemetryProvider get() {
        // Each get creates three new Lazy wrappers; each memoizes within itself but not across
        // calls, so two get calls may each resolve a tracker once.
        return newRepository(telemetryCommonAttributesProvider.get(), DoubleCheck.lazy(analyticsTrackerProvider), DoubleCheck.lazy(activityTrackerProvider), DoubleCheck.lazy(exceptionRecorderProvider));
    }
}
