/*
 * Builds the attribute map shared by telemetry events from user, device, app and
 * analytics-identity data. Values come from the injected data provider, the build config provider,
 * the display metrics of the application context and the anonymous id of a lazily resolved segment
 * wrapper. Entries whose value is null are left out of the result.
 */
package com.privoza.delta.analytics.metrics.telemetry

import android.content.Context
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.metrics.di.Segment
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.build.BuildConfigProvider
import app.util6.filterNonNullValues
import com.privoza.delta.inject.ApplicationContext
import dagger.Lazy
import javax.inject.Inject

class TelemetryCommonAttributes @Inject constructor(
        @ApplicationContext private val context: Context,
        @Segment private val segmentWrapper: Lazy<SegmentWrapper>,
        private val dataProvider: AnalyticsDataProvider,
        private val buildConfigProvider: BuildConfigProvider
) {
    /**
     * Every value is read again on each call, so the map reflects current state; dropping null
     * values is what lets the result be typed Map<String, Any>.
     */
    fun provideAttributes(): Map<String, Any> = mapOf(
            TelemetryConstants.Attribute.DMA to dataProvider.metroCode,
            TelemetryConstants.Attribute.MVPD to dataProvider.providerId,
            TelemetryConstants.Attribute.USER_ID to dataProvider.userProfileId,
            TelemetryConstants.Attribute.USER_AUTH_STATUS to dataProvider.isUserLoggedIn,
            TelemetryConstants.Attribute.DEVICE_DENSITY to provideDeviceDensity(),
            TelemetryConstants.Attribute.SEGMENT_ID to segmentWrapper.get().anonymousId,
            TelemetryConstants.Attribute.APP_NAME to buildConfigProvider.appName,
            TelemetryConstants.Attribute.BUILD_VARIANT_FLAVOR to buildConfigProvider.buildVariantFlavor
    ).filterNonNullValues()

    /**
     * densityDpi is the screen density in dots per inch, for example 480 on an xxhdpi screen.
     */
    private fun provideDeviceDensity(): Int = context.resources.displayMetrics.densityDpi
}
