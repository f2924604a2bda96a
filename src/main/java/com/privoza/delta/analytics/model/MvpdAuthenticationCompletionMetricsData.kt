/*
 * Carries source, action type and MVPD provider id; only the id has no default.
 */
package com.privoza.delta.analytics.model

data class MvpdAuthenticationCompletionMetricsData constructor(
    var source: PageSource = PageSource.GENERAL,
    var actionType: PageActionType = PageActionType.GENERAL,
    var mvpdProviderId: String
)
