/*
 * Reports that profile access activation completed to the user-profile metrics sink. The report
 * carries the activation code and a PageSource derived from the source string.
 */
package com.privoza.delta.eventhandler.discovery

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

import javax.inject.Inject

class DiscoveryConfirmationPromptEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) {
    /**
     * The activation method is always MOBILE_APP here, whereas the login prompt's start call lets
     * the caller choose it.
     */
    fun trackEventProfileAccessActivationCompleted(source: String, activationCode: String) {
        userProfileMetricsFacade.trackEventProfileAccessActivationCompleted(
            UserProfileMetricsData(
                source = PageSource.getPageSource(source),
                activationCode = activationCode,
                profileActivationMethod = ProfileActivationMethod.MOBILE_APP
            )
        )
    }
}
