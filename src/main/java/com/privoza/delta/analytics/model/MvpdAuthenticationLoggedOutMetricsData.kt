/*
 * Holds the MVPD provider id for a logout metric; it can be built without arguments.
 */
package com.privoza.delta.analytics.model

data class MvpdAuthenticationLoggedOutMetricsData constructor(
    var mvpdProviderId: String = ""
)
