/*
 * Builds one Segment Analytics client on the first call and keeps it in this object, so later
 * calls return that same client and ignore their arguments. Integrations are registered with use.
 * Source middlewares are attached for every event. Destination middlewares are bound to an
 * integration through that integration's factory key.
 */
package com.privoza.delta.analytics

import android.content.Context

import com.privoza.delta.analytics.metrics.segment.ComscoreCustomIntegrationMiddleWare
import com.privoza.delta.analytics.metrics.segment.LocalyticsMiddleware
import com.privoza.delta.analytics.metrics.segment.NullOutDeviceNameMiddleware
import com.privoza.delta.analytics.metrics.segment.SegmentContentStartedMiddleware
import com.privoza.delta.analytics.metrics.segment.SegmentWhitelistPropertiesMiddleware
import com.segment.analytics.Analytics
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration
import com.segment.analytics.android.integrations.comscore.ComScoreIntegration
import com.segment.analytics.android.integrations.nielsendcr.NielsenDCRIntegration
import com.segment.analytics.android.integrations.nielsendtvr.NielsenDTVRIntegration

object SegmentAnalyticsProvider {

    /**
     * Null until the first buildAnalytics call; it is set in the also block once build succeeds.
     */
    private var analytics: Analytics? = null

    /**
     * Logging is DEBUG only when isDebuggable is true, otherwise NONE. Each
     * useDestinationMiddleware passes the key() of a factory already registered with use, which
     * ties that middleware to that integration. The two source middlewares are added in the order
     * written.
     */
    fun buildAnalytics(
        context: Context,
        segmentWriteKey: String,
        isDebuggable: Boolean
    ): Analytics = analytics ?: run {
        // Assign a new instance to the static var
        Analytics.Builder(context, segmentWriteKey)
            .trackApplicationLifecycleEvents()
            .logLevel(if (isDebuggable) Analytics.LogLevel.DEBUG else Analytics.LogLevel.NONE)
            .use(AppsflyerIntegration.FACTORY)
            .use(FoxLocalyticsIntegration.FACTORY)
            .use(ComScoreIntegration.FACTORY)
            .use(NielsenDCRIntegration.FACTORY)
            .use(NielsenDTVRIntegration.FACTORY)
            .useSourceMiddleware(NullOutDeviceNameMiddleware())
            .useSourceMiddleware(SegmentContentStartedMiddleware())
            .useDestinationMiddleware(AppsflyerIntegration.FACTORY.key(), SegmentWhitelistPropertiesMiddleware())
            .useDestinationMiddleware(FoxLocalyticsIntegration.FACTORY.key(), LocalyticsMiddleware())
            .useDestinationMiddleware(ComScoreIntegration.FACTORY.key(), ComscoreCustomIntegrationMiddleWare())
            .experimentalUseNewLifecycleMethods(false)
            .build()
            .also { analytics = it }
    }
}
