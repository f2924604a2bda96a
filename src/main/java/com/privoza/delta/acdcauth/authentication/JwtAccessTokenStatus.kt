/*
 * Represents a JWT access token request as loading, succeeded with a token, or failed.
 */
package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.common.jwt.JwtAccessToken

sealed class JwtAccessTokenStatus {
    object Loading : JwtAccessTokenStatus()
    data class Success(val jwtAccessToken: JwtAccessToken) : JwtAccessTokenStatus()
    /**
     * responseCode stays 0 when the caller passes no code.
     */
    data class Error(val throwable: Throwable, val responseCode: Int = 0) : JwtAccessTokenStatus()
}
