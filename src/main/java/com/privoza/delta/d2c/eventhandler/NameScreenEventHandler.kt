/*
 * Reports the start, failure and completion of the onboarding name step to the user profile
 * metrics reporter. Each method turns the nullable page source string into a page source, pairs it
 * with the plan name and sends one data object. The class keeps no state between calls, so the
 * three methods can be called in any order.
 */
package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

import javax.inject.Inject

class NameScreenEventHandler @Inject constructor(
    private val profileMetricsFacade: UserProfileMetricsEvent
) {

    fun onOnboardingNameStarted(pageSource: String?, planName: String?) {
        val data = OnboardingNameMetricsData(
            source = PageSource.getPageSource(pageSource),
            planName = planName
        )
        profileMetricsFacade.trackEventOnboardingNameStarted(data)
    }

    /**
     * The error type is read with a safe call, so a null type leaves the error type field null
     * while the description, page source and plan name are still reported.
     */
    fun onOnboardingNameError(errorType: ErrorType?, errorDescription: String?, pageSource: String?, planName: String?) {
        val errorAnalyticsData = ErrorAnalyticsData(
            errorType = errorType?.errorType,
            errorDescription = errorDescription
        )

        val metricsPageSource = PageSource.getPageSource(pageSource)

        val errorMetricsData = OnboardingNameErrorMetricsData(
            source = metricsPageSource,
            planName = planName,
            errorAnalyticsData = errorAnalyticsData
        )

        profileMetricsFacade.trackEventOnboardingNameError(errorMetricsData)
    }

    fun onOnboardingNameCompleted(pageSource: String?, planName: String?) {
        val data = OnboardingNameMetricsData(
            source = PageSource.getPageSource(pageSource),
            planName = planName
        )
        profileMetricsFacade.trackEventOnboardingNameCompleted(data)
    }

}
