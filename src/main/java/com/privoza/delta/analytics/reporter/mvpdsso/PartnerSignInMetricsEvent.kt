/*
 * Contract for partner sign-in analytics, covering the sign-in lifecycle events, the start of
 * provider selection and one screen view. Error events take a separate data type from the rest.
 */
package com.privoza.delta.analytics.reporter.mvpdsso

import com.privoza.delta.analytics.model.PartnerSignInErrorMetricsData
import com.privoza.delta.analytics.model.PartnerSignInMetricsData

interface PartnerSignInMetricsEvent {
    fun onEventPartnerSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData)
    fun onEventPartnerSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData)
    fun onEventPartnerSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData)
    fun onScreenNoAccessLanding()
    fun onAuthenticationSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData)
}
