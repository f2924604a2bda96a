package app.privacy

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper

/**
 * Supplies the sink that AnalyticsTracker reports and dispatches to; invoked on every call, so a
 * replaced provider takes effect for the next event.
 */
interface TrackerProvider {
    operator fun invoke(): AdobeWrapper
}
