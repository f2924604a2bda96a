/*
 * Wires the analytics layer's account provider, report providers, tracker filters and error
 * trackers into the Dagger graph. The report providers are added to a Set<ConfigSetter>, while a
 * single ConfigSetter resolves to the composite. So code that injects one ConfigSetter and code
 * that injects the set get different objects. Each TrackerFilter is bound under its own type
 * argument. The companion builds ExceptionRecorder instances by wrapping a supplied recorder in a
 * tagged logging decorator.
 */
package com.valroto.analytics.di

import com.privoza.delta.build.BuildConfigProvider
import com.valroto.analytics.composite.CompositeReportProviderImpl
import com.valroto.analytics.filter.configs.TrackerFilterConfigs
import com.valroto.analytics.filter.configs.impl.TrackerFilterConfigsImpl
import com.valroto.analytics.filter.tracker.TrackerFilter
import com.valroto.analytics.filter.tracker.impl.ErrorTrackerFilter
import com.valroto.analytics.filter.tracker.impl.EventTrackerFilter
import com.valroto.analytics.filter.tracker.impl.FoxAnalyticsTrackerFilter
import com.valroto.analytics.filter.tracker.impl.ReportTrackerFilter
import com.valroto.analytics.filter.tracker.impl.ScreenTrackerFilter
import com.valroto.analytics.impl.adobe.reporter.AdobeAnalyticsReportProviderImpl
import com.valroto.analytics.impl.segment.SegmentAnalyticsReportProviderImpl
import com.valroto.analytics.impl.xf.XfAnalyticsReportProviderImpl
import com.valroto.analytics.logging.LoggingFoxErrorTracker
import com.valroto.analytics.logging.tag
import com.valroto.analytics.provider.InitialAccountProvider
import com.valroto.analytics.provider.InitialAccountProviderImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import noop.NoOpFoxErrorTracker
import app.di5.Supplier
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.analytics6.ConfigSetter
import app.analytics6.ExceptionRecorder
import app.analytics6.StateProvider
import analytics.core.AnalyticsProvider

@Module
abstract class AnalyticsModule {

    @Binds
    @Singleton
    abstract fun bindInitialAccountProvider(
        initialAccountProviderImpl: InitialAccountProviderImpl,
    ) : InitialAccountProvider

    @Binds
    @IntoSet
    abstract fun bindXfFoxEventTrackerImpl(
        reporterImpl: XfAnalyticsReportProviderImpl,
    ) : ConfigSetter

    @Binds
    @IntoSet
    abstract fun bindAdobeFoxEventTrackerImpl(
        adobeAnalyticsReportProviderImpl: AdobeAnalyticsReportProviderImpl,
    ) : ConfigSetter

    @Binds
    @IntoSet
    abstract fun bindSegmentAnalyticsReportProviderImpl(
        segmentAnalyticsReportProviderImpl: SegmentAnalyticsReportProviderImpl,
    ) : ConfigSetter


    @Binds
    @IntoSet
    abstract fun bindAppsFlyerAnalyticsReportProviderImpl(
        appsFlyerAnalyticsReportProviderImpl: SegmentAnalyticsReportProviderImpl,
    ) : ConfigSetter

    @Binds
    internal abstract fun bindAnalyticsReportProviderImpl(
        compositeReportProviderImpl: CompositeReportProviderImpl
    ) : ConfigSetter

    /**
     * Dagger keys include the generic argument, so this and the four TrackerFilter bindings below
     * are five distinct keys, each resolved to its own filter class.
     */
    @Binds
    abstract fun bindFoxScreenTrackerFilter(
        filter: ScreenTrackerFilter
    ): TrackerFilter<ActivityTracker>

    @Binds
    abstract fun bindReportScreenTrackerFilter(
        filter: ReportTrackerFilter
    ): TrackerFilter<ConfigSetter>

    @Binds
    abstract fun bindFoxAnalyticsTrackerFilter(
        filter: FoxAnalyticsTrackerFilter,
    ): TrackerFilter<StateProvider>

    @Binds
    abstract fun bindEventScreenTrackerFilter(
        filter: EventTrackerFilter
    ): TrackerFilter<AnalyticsTracker>

    @Binds
    abstract fun bindErrorTrackerFilter(
        filter: ErrorTrackerFilter
    ): TrackerFilter<ExceptionRecorder>

    /**
     * No scope is given here, so whether TrackerFilterConfigsImpl is shared depends only on any
     * scope declared on that class.
     */
    @Binds
    abstract fun bindTrackerFilterConfigsImpl(
        trackerFilterConfigsImpl: TrackerFilterConfigsImpl
    ): TrackerFilterConfigs

    companion object {
        /**
         * The recorder comes through Supplier rather than directly, and the COMPOSITE tag is what
         * LoggingFoxErrorTracker receives to label it.
         */
        @Provides
        @JvmStatic
        fun provideErrorTracker(trackerImpl: Supplier<ExceptionRecorder>): ExceptionRecorder =
            LoggingFoxErrorTracker(AnalyticsProvider.COMPOSITE.tag(), trackerImpl)

        /**
         * telemetryEnabled is read once, when Dagger calls this method. When it is false, the
         * NoOpFoxErrorTracker value is returned and trackerImpl goes unused.
         */
        @Provides
        @JvmStatic
        fun provideTelemetryErrorTracker(trackerImpl: Supplier<ExceptionRecorder>, buildConfigProvider: BuildConfigProvider): ExceptionRecorder =
            if (buildConfigProvider.telemetryEnabled) {
                LoggingFoxErrorTracker(AnalyticsProvider.TELEMETRY.tag(), trackerImpl)
            } else {
                NoOpFoxErrorTracker
            }
    }
}
