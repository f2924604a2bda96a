/*
 * Implements TokenManager.Refresher by trading the manager's stored refresh token for a new token
 * set through the profile API's Venu refresh endpoint. The caller sets clientId, headers and the
 * optional base URL override before refreshTokens runs, and each call reads them as they are at
 * that moment. A missing refresh token throws before any request is made. Any field absent from
 * the response throws IllegalArgumentException rather than returning partial tokens.
 */
package com.valroto.android.velsavio.profile.api.client.internal

import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface
import com.valroto.android.velsavio.profile.api.client.VenuBaseUrl
import com.valroto.android.velsavio.profile.api.provider.VelsaVioProfileApiProvider
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse

internal class CentralizedRefresher : TokenManager.Refresher {
    /**
     * Sent with every refresh request, and stays empty unless assigned before refreshTokens is
     * called.
     */
    var clientId: String = ""
    /**
     * A null value is passed to refreshVenuToken unchanged.
     */
    var overrideVenuBaseUrl: VenuBaseUrl? = null
    var headers: Map<String, String> = mapOf()

    override suspend fun refreshTokens(
        tokenManager: TokenManager
    ): TokenManager.Tokens {
        val api: VelsaVioProfileApiInterface = VelsaVioProfileApiProvider.getInstance()
        val response: CentralizedTokenResponse = api.refreshVenuToken(
            clientId,
            tokenManager.refreshToken ?: throw IllegalArgumentException(
                "Refresh token is required for Venu refresh token endpoint"
            ),
            headers = headers,
            overrideVenuBaseUrl = overrideVenuBaseUrl
        )
        // Each required field is checked in turn, and the first missing one throws, so no Tokens
        // object is ever built from an incomplete response.
        val accessToken =
            response.accessToken ?: throw IllegalArgumentException(
                "Access token is not present."
            )
        val refreshToken =
            response.refreshToken ?: throw IllegalArgumentException(
                "Refresh token is not present."
            )
        val idToken =
            response.idToken ?: throw IllegalArgumentException("Id token is not present.")
        // expiresIn is in seconds; turned into an absolute expiry time in milliseconds below
        val expirationMs =
            response.expiresIn?.toLong()?.times(1000)
                ?: throw IllegalArgumentException("Expiration is not present.")
        // The argument order is refresh, access, id, then absolute expiry. For example, an
        // expiresIn of 3600 gives the current time plus 3,600,000 ms.
        return TokenManager.Tokens(
            refreshToken,
            accessToken,
            idToken,
            System.currentTimeMillis() + expirationMs
        )
    }
}
