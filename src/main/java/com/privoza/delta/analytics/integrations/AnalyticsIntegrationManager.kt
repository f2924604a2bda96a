/*
 * Exposes one process-wide AnalyticsIntegrationHelper through static members. setAnalytics
 * registers the integration listeners on a Segment client, and localytics hands out the helper's
 * relay. Callers can subscribe before or after setAnalytics, because the relay replays the ready
 * signal.
 */
package com.privoza.delta.analytics.integrations

import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.segment.analytics.Analytics

import io.reactivex.Observable

import kotlin.jvm.JvmStatic

class AnalyticsIntegrationManager {

    companion object {

        private val integrationHelper = AnalyticsIntegrationHelper()

        @JvmStatic
        val localytics: Observable<Unit>
            get() {
                AnalyticsLogger.d("registerUser: Request for localtyics in AnalyticsIntegrationManager")
                return integrationHelper.getLocalyticsObservable()
            }

        @JvmStatic
        fun setAnalytics(analytics: Analytics) {
            AnalyticsLogger.d("registerUser: Setting analytics in AnalyticsIntegrationManager")
            integrationHelper.initializeIntegrationListeners(analytics)
        }
    }
}
