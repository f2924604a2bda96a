/*
 * Reports an MVPD provider logout from settings through a metrics event interface, which is either
 * passed in or built from a build flag.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

/** Provides analytics events tied to MVPD within the settings page. */
class MvpdSettingsEventHandler(
    private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent
) : BaseEventHandler() {

    /**
     * Lets callers supply only the isD2CBuild flag; the primary constructor accepts any
     * MvpdAuthenticationMetricsEvent instead.
     */
    constructor(isD2CBuild: Boolean) : this(MvpdAuthenticationMetricsFacade(isD2CBuild)) {}

    /**
     * Sends a freshly built logged-out data object, taking no arguments, on each call.
     */
    fun onMvpdLoggedOut() {
        mvpdAuthenticationMetricsEvent.onEventAuthenticationProviderLoggedOut(
            MvpdAuthenticationLoggedOutMetricsData())
    }
}
