/*
 * Builds the Set<ActivityTracker> from seven companion providers. Each wraps a dagger.Lazy of the
 * unqualified ActivityTracker key in a LoggingScreenTracker tagged with one AnalyticsProvider. Two
 * entries are conditional: ChartBeat depends on a FrontDoorPlugin flag and Telemetry on a build
 * config flag, and each falls back to NoOpFoxScreenTracker. Because Lazy defers creation, building
 * the set does not create the wrapped tracker.
 */
package com.valroto.analytics.di

import com.privoza.delta.build.BuildConfigProvider
import com.valroto.analytics.logging.LoggingScreenTracker
import com.valroto.analytics.logging.tag
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import com.privoza.delta.common.FrontDoorPlugin
import noop.NoOpFoxScreenTracker
import dagger.Lazy as Supplier
import app.analytics6.ActivityTracker
import analytics.core.AnalyticsProvider

@Module
abstract class FoxScreenTrackerModule {

    companion object {

        /**
         * All the providers in this companion request the same Lazy<ActivityTracker> key, so their
         * entries differ only in the tag handed to LoggingScreenTracker.
         */
        @Provides
        @IntoSet
        @JvmStatic
        fun provideXfFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(AnalyticsProvider.XF.tag(), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun provideAppsFlyerFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(AnalyticsProvider.APPSFLYER.tag(), trackerImpl)

        /**
         * The plugin is fetched through its supplier and checked once, when this set element is
         * created. If the plugin has ChartBeat analytics off, the no-op tracker is added in place of the
         * CHART_BEAT wrapper.
         */
        @Provides
        @IntoSet
        @JvmStatic
        fun provideChartBeatFoxScreenTrackerImpl(
            trackerImpl: Supplier<ActivityTracker>,
            frontDoorPlugin: Supplier<FrontDoorPlugin>,
        ): ActivityTracker =
            if (frontDoorPlugin.get().enableChartBeatAnalytics) {
                // Only frontDoorPlugin is forced with get() to make the choice; trackerImpl is
                // passed on still unresolved.
                LoggingScreenTracker(AnalyticsProvider.CHART_BEAT.tag(), trackerImpl)
            } else {
                NoOpFoxScreenTracker
            }


        @Provides
        @IntoSet
        @JvmStatic
        fun provideAdobeFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(AnalyticsProvider.ADOBE.tag(), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun provideSegmentFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(AnalyticsProvider.SEGMENT.tag(), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun provideCompositeFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(AnalyticsProvider.COMPOSITE.tag(), trackerImpl)

        /**
         * telemetryEnabled is read once, when this element is created, so the choice between
         * wrapper and no-op stays fixed for that set instance.
         */
        @Provides
        @IntoSet
        @JvmStatic
        fun providesTelemetryTracker(trackerImpl: Supplier<ActivityTracker>, buildConfigProvider: BuildConfigProvider): ActivityTracker =
            if (buildConfigProvider.telemetryEnabled) {
                LoggingScreenTracker(AnalyticsProvider.TELEMETRY.tag(), trackerImpl)
            } else {
                NoOpFoxScreenTracker
            }
    }
}
