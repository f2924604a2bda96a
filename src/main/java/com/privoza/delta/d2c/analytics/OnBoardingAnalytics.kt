/*
 * Reports onboarding timing events to telemetry at verbose level, each as a map holding category,
 * event type and name plus the measured value. The provider is held as a Lazy, so it is obtained
 * on the first event rather than at injection.
 */
package com.privoza.delta.d2c.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

import dagger.Lazy

import javax.inject.Inject

@ApplicationScope
class OnBoardingAnalytics @Inject constructor(private val telemetryProvider: Lazy<TelemetryProvider>) {

    /**
     * elapsedTime is sent unchanged as load_time, with no unit conversion.
     */
    fun onPageLoad(page: String, elapsedTime: Long) {
        telemetryProvider.get().apply {
            val map = mutableMapOf<String, Any>()
            map["page_name"] = page
            map["event_type"] = "time"
            map["category"] = "onboarding_performance"
            map["load_time"] = elapsedTime
            map["event_name"] = "onboarding_screen_load_time"
            trackEvent(VelsaVioVerbosity.VERBOSE, "time", "onboarding_screen_load_time", map)
        }
    }

    /**
     * The value arrives as a millisecond difference and is sent in whole seconds, as the key
     * names.
     */
    fun onCompleteOnBoarding(elapsedTime: Long) {
        telemetryProvider.get().apply {
            val map = mutableMapOf<String, Any>()
            map["event_type"] = "time"
            map["event_name"] = "purchase_flow_time"
            // Integer division truncates, so 2999 becomes 2 and anything under 1000 becomes 0.
            map["time_taken_in_seconds"] = elapsedTime / 1000
            map["category"] = "onboarding_performance"
            trackEvent(VelsaVioVerbosity.VERBOSE, "time", "purchase_flow_time", map)
        }
    }
}
