/*
 * Forwards MVPD authentication events to a metrics reporter, or to a facade built from the D2C
 * flag.
 */
package com.privoza.delta.authentication.eventhandler

import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade

class AuthEventHandler(private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent){

    constructor(isD2CBuild: Boolean) : this(MvpdAuthenticationMetricsFacade(isD2CBuild))

    fun onMvpdAuthenticated(mvpdId: String?) {
        // A null mvpdId is passed on as is.
        mvpdAuthenticationMetricsEvent.onEventMvpdAuthentication(mvpdId)
    }
}
