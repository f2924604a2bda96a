/*
 * Every field has a default, and the provider id cannot be reassigned after construction.
 */
package com.privoza.delta.analytics.model

data class MvpdAuthenticationMetricsData constructor(
    var source: PageSource = PageSource.GENERAL,
    var actionType: PageActionType = PageActionType.GENERAL,
    val mvpdProviderId: String = ""
)
