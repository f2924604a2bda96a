package com.valroto.analytics.di

import buildconfig.BuildConfigProvider
import com.valroto.analytics.logging.LoggingScreenTracker
import com.valroto.analytics.logging.tag
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import frontdoor.FrontDoorPlugin
import noop.NoOpFoxScreenTracker
import app.di5.Supplier
import app.analytics6.ActivityTracker
import types.TrackerType

/**
 * Contributes one logging ActivityTracker per tracker type to Set<ActivityTracker>, all wrapping
 * the same supplier.
 */
@Module
abstract class FoxScreenTrackerModule {

    companion object {

        @Provides
        @IntoSet
        @JvmStatic
        fun provideXfFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(tag(TrackerType.XF), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun provideAppsFlyerFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(tag(TrackerType.APPSFLYER), trackerImpl)

        /**
         * The plugin is fetched through its supplier and checked once, when this set element is
         * created. If the plugin is disabled, the no-op tracker is added in place of the
         * CHART_BEAT wrapper.
         */
        @Provides
        @IntoSet
        @JvmStatic
        fun provideChartBeatFoxScreenTrackerImpl(
            trackerImpl: Supplier<ActivityTracker>,
            frontDoorPlugin: Supplier<FrontDoorPlugin>,
        ): ActivityTracker =
            if (frontDoorPlugin.get().isEnabled) {
                LoggingScreenTracker(tag(TrackerType.CHART_BEAT), trackerImpl)
            } else {
                NoOpFoxScreenTracker
            }


        @Provides
        @IntoSet
        @JvmStatic
        fun provideAdobeFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(tag(TrackerType.ADOBE), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun provideSegmentFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(tag(TrackerType.SEGMENT), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun provideCompositeFoxScreenTrackerImpl(trackerImpl: Supplier<ActivityTracker>): ActivityTracker =
            LoggingScreenTracker(tag(TrackerType.COMPOSITE), trackerImpl)

        /**
         * When telemetry is disabled, NoOpFoxScreenTracker is still added, so the set keeps a
         * fixed number of entries regardless of build config.
         */
        @Provides
        @IntoSet
        @JvmStatic
        fun providesTelemetryTracker(trackerImpl: Supplier<ActivityTracker>, buildConfigProvider: BuildConfigProvider): ActivityTracker =
            if (buildConfigProvider.isTelemetryEnabled()) {
                LoggingScreenTracker(tag(TrackerType.TELEMETRY), trackerImpl)
            } else {
                NoOpFoxScreenTracker
            }
    }
}
