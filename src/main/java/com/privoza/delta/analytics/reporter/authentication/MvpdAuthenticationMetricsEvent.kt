/*
 * Lists the MVPD authentication events a listener can receive: provider selection started,
 * completed or failed, authentication started and completed, provider logout, and a bare provider
 * id. The facade and every reporter implement this interface, so each call on the facade maps to
 * the same call on each reporter.
 */
package com.privoza.delta.analytics.reporter.authentication

import com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData

interface MvpdAuthenticationMetricsEvent {

    fun trackEventAuthenticationSelectProviderStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData)

    fun trackEventAuthenticationSelectProviderCompleted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData)

    fun onEventAuthenticationSelectProviderError(mvpdAuthenticationErrorMetricsData: MvpdAuthenticationErrorMetricsData)

    fun onEventAuthenticationProviderLoggedOut(mvpdAuthenticationLoggedOutMetricsData: MvpdAuthenticationLoggedOutMetricsData)

    fun onEventAuthenticationCompleted(mvpdAuthenticationCompletionMetricsData: MvpdAuthenticationCompletionMetricsData)

    fun onEventAuthenticationStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData)

    /**
     * Takes only a nullable id rather than a data object like the other events.
     */
    fun onEventMvpdAuthentication(mvpdId: String?)
}
