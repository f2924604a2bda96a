/*
 * Builds one Segment Analytics client wired to the AppsFlyer integration and to source and
 * destination middlewares, then keeps it in a field so later calls reuse it.
 */
package com.valroto.analytics.impl.segment.provider

import android.content.Context
import com.valroto.analytics.impl.segment.core.NullOutDeviceNameMiddleware
import com.valroto.analytics.impl.segment.core.SegmentContentStartedMiddleware
import com.valroto.analytics.impl.segment.core.SegmentWhitelistPropertiesMiddleware
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration
import com.segment.analytics.integrations.Integration

object SegmentAnalyticsProvider {
    /**
     * Stays null until the first buildAnalytics call stores the built client.
     */
    private var analytics: Analytics? = null
    fun buildAnalytics(context: Context, segmentWriteKey: String, isDebuggable: Boolean): Analytics {
        // Logging is VERBOSE only when isDebuggable is true.
        val analyticsLogLevel = if (isDebuggable) Analytics.LogLevel.VERBOSE else Analytics.LogLevel.NONE
        // The same factory is registered with use and supplies the key that limits the whitelist
        // middleware to this destination.
        val segmentPair: Integration.Factory = AppsflyerIntegration.FACTORY
        // The builder runs only while no client is stored, so later calls ignore their context,
        // key and debug flag.
        return analytics ?: Analytics
            .Builder(context, segmentWriteKey)
            .trackApplicationLifecycleEvents()
            .logLevel(analyticsLogLevel)
            .use(segmentPair)
            .useSourceMiddleware(NullOutDeviceNameMiddleware())
            .useSourceMiddleware(SegmentContentStartedMiddleware())
            .useDestinationMiddleware(segmentPair.key(), SegmentWhitelistPropertiesMiddleware())
            .experimentalUseNewLifecycleMethods(false)
            .build()
            .also { analytics = it }
    }
}
