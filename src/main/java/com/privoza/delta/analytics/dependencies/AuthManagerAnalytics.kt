/*
 * Read-only view of authentication state, MVPD provider identity and the pre-authorization helper,
 * for analytics.
 */
package com.privoza.delta.analytics.dependencies

interface AuthManagerAnalytics {
    val isUserAuthenticated: Boolean
    val isLoggedInTorleRio: Boolean
    val currentMvpdProviderId: String
    val currentMvpdProviderDisplayName: String
    val isAuthenticated: Boolean
    val preAuthHelper: PreAuthHelperAnalytics
}
