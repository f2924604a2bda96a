/*
 * Builds the Set<AnalyticsTracker> from seven companion providers. Each wraps a dagger.Lazy of the
 * unqualified AnalyticsTracker key in a LoggingEventTracker labelled with a different
 * AnalyticsProvider tag. Lazy is imported under the name Supplier and defers creation until get(),
 * so building the set does not create the wrapped tracker. Telemetry is the only entry whose
 * presence depends on build configuration.
 */
package com.valroto.analytics.di

import com.privoza.delta.build.BuildConfigProvider
import com.valroto.analytics.logging.LoggingEventTracker
import com.valroto.analytics.logging.tag
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import noop.NoOpFoxEventTracker
import dagger.Lazy as Supplier
import app.analytics6.AnalyticsTracker
import analytics.core.AnalyticsProvider

@Module
class EventTrackerModule {

    companion object {
        /**
         * Every provider here asks for the same Lazy<AnalyticsTracker> key, so the set's entries
         * differ only in the tag passed to LoggingEventTracker.
         */
        @Provides
        @IntoSet
        @JvmStatic
        fun providesAdobeEventTracker(trackerImpl: Supplier<AnalyticsTracker>): AnalyticsTracker =
            LoggingEventTracker(AnalyticsProvider.ADOBE.tag(), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun providesAppsFlyerEventTracker(trackerImpl: Supplier<AnalyticsTracker>): AnalyticsTracker =
            LoggingEventTracker(AnalyticsProvider.APPSFLYER.tag(), trackerImpl)


        @Provides
        @IntoSet
        @JvmStatic
        fun providesHeapEventTracker(trackerImpl: Supplier<AnalyticsTracker>): AnalyticsTracker =
            LoggingEventTracker(AnalyticsProvider.HEAP.tag(), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun providesSegmentEventTracker(trackerImpl: Supplier<AnalyticsTracker>): AnalyticsTracker =
            LoggingEventTracker(AnalyticsProvider.SEGMENT.tag(), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun providesXfTracker(trackerImpl: Supplier<AnalyticsTracker>): AnalyticsTracker =
            LoggingEventTracker(AnalyticsProvider.XF.tag(), trackerImpl)

        @Provides
        @IntoSet
        @JvmStatic
        fun providesCompositeEventTracker(trackerImpl: Supplier<AnalyticsTracker>): AnalyticsTracker =
            LoggingEventTracker(AnalyticsProvider.COMPOSITE.tag(), trackerImpl)

        /**
         * telemetryEnabled is checked once, when this set element is created. When it is false,
         * NoOpFoxEventTracker is added in its place and this method never calls get() on
         * trackerImpl.
         */
        @Provides
        @IntoSet
        @JvmStatic
        fun providesTelemetryTracker(trackerImpl: Supplier<AnalyticsTracker>, buildConfigProvider: BuildConfigProvider): AnalyticsTracker =
            if (buildConfigProvider.telemetryEnabled) {
                LoggingEventTracker(AnalyticsProvider.TELEMETRY.tag(), trackerImpl)
            } else {
                NoOpFoxEventTracker
            }
    }
}
