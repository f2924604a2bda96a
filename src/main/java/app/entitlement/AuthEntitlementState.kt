/*
 * Answers entitlement questions from the auth manager, with the force-live flag fixed at
 * construction. Login, token and decorator values are read on every call, so they follow later
 * login or logout instead of freezing a snapshot.
 */
package app.entitlement

import app.resources13.AuthManager
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.configuration.models.LiveEntitlementMap

class AuthEntitlementState(
    private val authManager: AuthManager,
    private val forceLive: Boolean,
    private val liveEntitlementMap: LiveEntitlementMap
) : EntitlementState {

    val accessToken: JwtAccessToken
        get() = authManager.accessToken

    val isLoggedIn: Boolean
        get() = authManager.isAuthenticated

    override fun getAuthDecorator(): MvpdProvider? =
        authManager.authDecorator

    override fun getUserEntitlements(): List<String> =
        authManager.getPreAuthHelper().userEntitlements

    /**
     * Returns null whenever the auth manager reports not authenticated, even if it still holds a
     * decorator.
     */
    override fun getDecoratorIfLoggedIn(): MvpdProvider? =
            if (isLoggedIn) getAuthDecorator() else null

    override fun isForceLive(): Boolean = forceLive

    override fun getAccessTokenIfLoggedIn(): JwtAccessToken? =
        if (isLoggedIn) accessToken else null

}
