/*
 * Exposes AuthManager state to the analytics layer through the AuthManagerAnalytics interface, and
 * reads each value from the wrapped AuthManager on every property access instead of caching it.
 */
package com.privoza.delta.bridge

import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.authentication.AuthManager

class BridgeAuthManager(val authManager: AuthManager) : AuthManagerAnalytics {
    override val isAuthenticated: Boolean get() {
        return authManager.isAuthenticated()
    }

    override val isUserAuthenticated: Boolean get() {
        return authManager.isUserAuthenticated()
    }

    override val isLoggedInTorleRio: Boolean get() {
        return authManager.isLoggedInTorleRio()
    }

    override val currentMvpdProviderDisplayName: String get() {
        return authManager.getCurrentMvpdProviderDisplayName()
    }

    override val currentMvpdProviderId: String get() {
        return authManager.getCurrentMvpdProviderId()
    }

    /**
     * Builds a new BridgePreAuthHelper on every read around the same AuthManager, so two reads
     * never return the same instance.
     */
    override val preAuthHelper: BridgePreAuthHelper get() {
        return BridgePreAuthHelper(
            authManager
        )
    }
}
