/*
 * Converts a raw source string into a page source and reports a profile sign-in start through the
 * injected user profile metrics reporter.
 */
package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

import javax.inject.Inject

class IapEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) {

    /**
     * A null source is still accepted and handed straight to PageSource.getPageSource for
     * conversion.
     */
    fun trackEventProfileSignInStarted(source: String?) {
        val data = UserProfileMetricsData(
            source = PageSource.getPageSource(source)
        )
        userProfileMetricsFacade.trackEventProfileSignInStarted(data)
    }
}
