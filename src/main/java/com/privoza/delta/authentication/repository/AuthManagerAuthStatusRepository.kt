/*
 * Answers auth status queries by passing every read to the auth manager or its pre-auth helper, so
 * each access reflects their state at call time and nothing is cached here. The IfAuthenticated
 * properties check isAuthenticated first and return null when the user is signed out. Callers
 * therefore get no token, provider or metadata for a signed-out user. The plain currentToken and
 * currentProvider skip that check.
 */
package com.privoza.delta.authentication.repository

import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.configuration.models.LiveEntitlementMap
import com.privoza.delta.network.model.shared.item.VideoItem

class AuthManagerAuthStatusRepository(private val authManager: AuthManager,
                                      override val isTveEnabled: Boolean,
                                      private val liveEntitlementMap: LiveEntitlementMap
) : AuthStatusRepository {

    /**
     * Fetched from the pre-auth helper on every access rather than stored.
     */
    override val networkEntitlements: List<String>
        get() = authManager.getPreAuthHelper().getUserEntitlements()

    override fun getAuthorizingNetwork(videoItem: VideoItem): String = authManager.getPreAuthHelper().getAuthorizingNetwork(videoItem)

    override val currentTokenIfAuthenticated: JwtAccessToken?
        get() = if (isAuthenticated) currentToken else null

    override val currentProviderIfAuthenticated: MvpdProvider?
        get() = if (isAuthenticated) currentProvider else null

    override val userMetaDataStatusIfAuthenticated: AdobeUserMetaData?
        get() = if(isAuthenticated) authManager.getCurrentAdobeUserMetaData() else null

    override val isAuthenticated: Boolean
        get() = authManager.isAuthenticated()

    override val currentToken: JwtAccessToken?
        get() = authManager.getCurrentToken()

    override val currentProvider: MvpdProvider?
        get() = authManager.getCurrentProvider()

}
