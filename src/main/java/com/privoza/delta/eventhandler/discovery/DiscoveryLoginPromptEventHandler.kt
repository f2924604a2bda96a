/*
 * Reports the start and close of a profile access activation to the user-profile metrics sink.
 * Each call builds a UserProfileMetricsData from the source string, the activation code and an
 * activation method.
 */
package com.privoza.delta.eventhandler.discovery

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

import javax.inject.Inject

class DiscoveryLoginPromptEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) {
    /**
     * The nullable source is passed unchanged to PageSource.getPageSource. The caller-supplied
     * activation method is forwarded as is.
     */
    fun trackEventProfileAccessActivationStarted(
        source: String?,
        activationMethod: ProfileActivationMethod,
        activationCode: String
    ) {
        userProfileMetricsFacade.trackEventProfileAccessActivationStarted(
            UserProfileMetricsData(
                source = PageSource.getPageSource(source),
                activationCode = activationCode,
                profileActivationMethod = activationMethod
            )
        )
    }

    /**
     * Closing always records MOBILE_APP as the method, whatever method the matching start call
     * used.
     */
    fun trackEventProfileAccessActivationClosed(source: String, activationCode: String) {
        userProfileMetricsFacade.trackEventProfileAccessActivationClosed(
            UserProfileMetricsData(
                source = PageSource.getPageSource(source),
                activationCode = activationCode,
                profileActivationMethod = ProfileActivationMethod.MOBILE_APP
            )
        )
    }
}
