/*
 * Read-only view of authentication state: network entitlements, the TVE flag, the current token
 * and provider, and guarded variants of them.
 */
package com.privoza.delta.authentication.repository

import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.network.model.shared.item.VideoItem

interface AuthStatusRepository {

    val networkEntitlements: List<String>

    fun getAuthorizingNetwork(videoItem: VideoItem): String

    val isTveEnabled: Boolean

    /**
     * The IfAuthenticated variants are nullable, and AuthManagerAuthStatusRepository returns null
     * for them whenever isAuthenticated is false.
     */
    val currentTokenIfAuthenticated: JwtAccessToken?

    val currentProviderIfAuthenticated: MvpdProvider?

    val userMetaDataStatusIfAuthenticated: AdobeUserMetaData?

    val isAuthenticated: Boolean

    /**
     * Unguarded counterparts, read without any isAuthenticated check.
     */
    val currentToken: JwtAccessToken?

    val currentProvider: MvpdProvider?
}
