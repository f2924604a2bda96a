/*
 * Supplies analytics and telemetry objects from static factory methods that keep no state of their
 * own.
 */
package app.component

import app.analytics.SegmentWrapper
import app.analytics13.SegmentTracker
import app.analytics8.AnalyticsContextImpl
import app.analytics8.AnalyticsDataProvider
import app.di5.Supplier
import telemetry.DelegatingTelemetryProvider
import telemetry.TelemetryCommonAttributes
import telemetry.TelemetryProvider
import telemetry.TrackerTelemetryProvider

abstract class Providers {
    companion object {
        @JvmStatic
        fun provideAnalyticsConfig(): AnalyticsDataProvider {
            // Returns the AnalyticsContextImpl object itself, so every caller shares one instance.
            return AnalyticsContextImpl
        }

        @JvmStatic
        fun provideSegmentTracker(segmentWrapper: SegmentWrapper): SegmentTracker {
            // Nothing is wrapped here: the same SegmentWrapper instance is returned, typed as
            // SegmentTracker, which it is a subtype of.
            return segmentWrapper
        }

        @JvmStatic
        fun provideTelemetryTracker(
            telemetryCommonAttributes: TelemetryCommonAttributes,
            foxEventTracker: Supplier<*>,
            foxScreenTracker: Supplier<*>,
            foxErrorTracker: Supplier<*>
        ): TelemetryProvider {
            // The suppliers are passed on unresolved, so no tracker is obtained here. The
            // tracker-backed provider is wrapped in a DelegatingTelemetryProvider before it is
            // returned.
            return DelegatingTelemetryProvider(
                TrackerTelemetryProvider(
                    telemetryCommonAttributes,
                    foxEventTracker,
                    foxScreenTracker,
                    foxErrorTracker
                )
            )
        }
    }
}
