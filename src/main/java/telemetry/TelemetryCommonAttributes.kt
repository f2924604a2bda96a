/*
 * Collects the attributes shared by all telemetry events from four sources: the analytics data
 * provider, the Android display metrics, the Segment user id and the build config. It also adds
 * three fixed strings. Values are read at the moment buildAttributes runs, so the map is a
 * snapshot, and AnalyticsTelemetryProvider builds it once in its init.
 */
package telemetry

import app.analytics6.StateProvider
import app.analytics8.AnalyticsDataProvider
import android.content.Context
import com.privoza.delta.build.BuildConfigProvider
import app.di5.Supplier
import analytics.core.AnalyticsProvider
import app.util6.MapUtils

class TelemetryCommonAttributes(
    private val context: Context,
    private val foxAnalyticsProvider: Supplier<StateProvider>,
    private val dataProvider: AnalyticsDataProvider,
    private val buildConfigProvider: BuildConfigProvider
) {

    /**
     * densityDpi is the screen density in dots per inch as an Int, read from the context's current
     * resources.
     */
    private fun screenDensity() = context.resources.displayMetrics.densityDpi

    /**
     * Build the attributes that are common to all telemetry events. These values will be added
     * as global attributes to the [TelemetryProvider].
     */
    fun buildAttributes(): Map<String, Any> = MapUtils
        .filterNonNullValues(
            mapOf(
                "DMA" to dataProvider.dma,
                "mvpd" to dataProvider.mvpd,
                "foxProfileId" to dataProvider.profileId,
                "user_auth_status" to dataProvider.userAuthStatus,
                "device_density" to screenDensity(),
                "segment_id" to foxAnalyticsProvider.get()
                    .getUniqueUserId(AnalyticsProvider.SEGMENT),
                "appName" to buildConfigProvider.appName,
                "buildVariantFlavor" to buildConfigProvider.buildVariantFlavor,
                // fixed values below
                "business_unit" to "acmestream",
                "owner" to "acmestream-mobile-android",
                "application" to "android"
            )
        )
}
