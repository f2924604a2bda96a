/*
 * Sends user-profile analytics events through the metrics facade, most of them carrying the same
 * kind of metrics data: the page source and general profile type, plus the registration code and
 * mobile-app activation method when one exists. Each track method builds that data at call time,
 * so a code that appears between calls is picked up by the next event. trackProfilePromptLanding
 * is the only method that sends no data.
 */
package com.privoza.delta.signinsignup

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import javax.inject.Inject

class ConsolidatedAccountEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val pageSource: PageSource
) {

    /**
     * Chooses the data shape by the current registration code: a code of "R1" yields
     * activationCode = "R1" with MOBILE_APP, while an empty code leaves both activation fields
     * unset.
     */
    private fun buildMetricsData(): UserProfileMetricsData {
        val authProvider = discoveryLoginStatusInteractor.currentRegCode()
        return if (authProvider.isNotEmpty()) {
            UserProfileMetricsData(
                pageSource,
                ProfileType.GENERAL,
                activationCode = authProvider,
                profileActivationMethod = ProfileActivationMethod.MOBILE_APP
            )
        } else {
            UserProfileMetricsData(pageSource, ProfileType.GENERAL)
        }
    }

    fun trackAccountUpsell() {
        userProfileMetricsFacade.trackEventProfileInitiated(buildMetricsData())
    }

    fun trackSignUpStarted() {
        userProfileMetricsFacade.trackEventProfileSignUpStarted(buildMetricsData())
    }

    fun trackSignUpCompleted() {
        userProfileMetricsFacade.trackEventProfileSignUpCompleted(buildMetricsData())
    }

    fun trackSignInStarted() {
        userProfileMetricsFacade.trackEventProfileSignInStarted(buildMetricsData())
    }

    fun trackSignInCompleted() {
        userProfileMetricsFacade.trackEventProfileSignInCompleted(buildMetricsData())
    }

    fun trackProfilePromptLanding() {
        userProfileMetricsFacade.trackEventProfilePromptLanding()
    }

    fun trackProfileSignInForgotPassword() {
        userProfileMetricsFacade.trackEventProfileSignInForgotPassword(buildMetricsData())
    }
}
