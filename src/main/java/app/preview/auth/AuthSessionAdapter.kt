/*
 * Exposes AuthManager through the AuthSession interface; every getter reads the manager's property
 * on each call, so results follow its current state.
 */
package app.preview.auth

import app.resources13.AuthManager
import nd.AuthSession

class AuthSessionAdapter(private val authManager: AuthManager): AuthSession {
    /**
     * Returns a new PreAuthHeaderProvider on every call, each backed by this same AuthManager.
     */
    override fun createPreAuthHeaderProvider(): PreAuthHeaderProvider {
        return PreAuthHeaderProvider(authManager)
    }

    override fun getAccessToken(): String {
        return authManager.requestorId
    }

    override fun getRefreshToken(): String {
        return authManager.providerId
    }

    override fun isTorleRioActive(): Boolean {
        return authManager.isPreauthorized
    }

    override fun isEntitled(): Boolean {
        return authManager.isInitialized
    }

    override fun isAuthenticated(): Boolean {
        return authManager.isAuthenticated
    }
}
