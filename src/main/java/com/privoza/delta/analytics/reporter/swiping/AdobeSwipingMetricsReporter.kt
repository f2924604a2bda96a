/*
 * Reports a swipe to Adobe as one fixed action. The tracked name and the single page.action
 * property are both the constant livetv_epg_swipe.
 */
package com.privoza.delta.analytics.reporter.swiping

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper

internal class AdobeSwipingMetricsReporter(private val adobeWrapper: AdobeWrapper) : SwipingMetricsEvent {
    /**
     * Action:livetv_epg_swipe
     */
    override fun initiatedSwipe(eventName : String, page_title : String?) {
        val properties = hashMapOf<String, Any>(
            "page.action" to "livetv_epg_swipe"
        )
        adobeWrapper.doTrackEvent("livetv_epg_swipe", properties)
    }
}
