package com.privoza.delta.bridge

import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.authentication.AuthManager

/**
 * Adapts AuthManager to the analytics interface so the analytics module reads auth state without
 * depending on the authentication module.
 */
class BridgeAuthManager(val authManager: AuthManager) : AuthManagerAnalytics {
    override fun isAuthenticated(): Boolean {
        return authManager.isAuthenticated
    }

    override fun isUserAuthenticated(): Boolean {
        return authManager.isUserAuthenticated
    }

    override fun isLoggedInTorleRio(): Boolean {
        return authManager.isLoggedInTorleRio
    }

    override fun getCurrentMvpdProviderDisplayName(): String {
        return authManager.currentMvpdProviderDisplayName
    }

    override fun getCurrentMvpdProviderId(): String {
        return authManager.currentMvpdProviderId
    }

    /**
     * Returns a fresh wrapper each time; it reads authManager.preAuthHelper on every call rather
     * than holding one helper.
     */
    override fun getPreAuthHelper(): BridgePreAuthHelper {
        return BridgePreAuthHelper(
            authManager
        )
    }
}
