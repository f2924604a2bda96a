/*
 * Reports sign-up start, email completion and sign-up errors for the sign-up option screen. Each
 * method builds one data object from the page source and, when a listener is given, its plan
 * selection data. It sends that object to the profile metrics reporter and, for errors and email
 * completion, also to the static AnalyticsHelper.
 */
package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener

import javax.inject.Inject

class SignUpOptionScreenEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) {

    /**
     * One error payload is reported twice, once as a general sign-up error and once as an email
     * sign-up error, and then AnalyticsHelper gets the raw source string. A null listener leaves
     * the plan selection data null.
     */
    fun onProfileSignUpError(source: String?, planSelectionAnalytics: PlanSelectionAnalyticsListener?, errorType: ErrorType, errorMessage: String?) {
        val data = ProfileErrorAnalyticsData(
            source = PageSource.getPageSource(source),
            planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData(),
            errorAnalyticsData = ErrorAnalyticsData(errorType = errorType.errorType, errorDescription = errorMessage)
        )
        userProfileMetricsFacade.trackEventProfileSignUpError(data)
        userProfileMetricsFacade.trackEventProfileSignUpEmailError(data)

        AnalyticsHelper.trackUserSignUpError(source)
    }

    /**
     * The same payload is sent as both a general and an email sign-up start.
     */
    fun trackEventProfileSignUpStarted(source: String?, planSelectionAnalytics: PlanSelectionAnalyticsListener?) {
        val data = UserProfileMetricsData(
            source = PageSource.getPageSource(source),
            planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()
        )
        userProfileMetricsFacade.trackEventProfileSignUpStarted(data)
        userProfileMetricsFacade.trackEventProfileSignUpEmailStarted(data)
    }

    /**
     * Here source is non-null; AnalyticsHelper records the email success before the reporter gets
     * the completed event.
     */
    fun trackEventProfileSignUpEmailCompleted(
        source: String,
        planSelectionAnalytics: PlanSelectionAnalyticsListener?
    ) {
        val data = UserProfileMetricsData(
            source = PageSource.getPageSource(source),
            planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()
        )
        AnalyticsHelper.trackOnboardPurchaseAccountCreateFormEmailSuccess(source)
        userProfileMetricsFacade.trackEventProfileSignUpEmailCompleted(data)
    }
}
