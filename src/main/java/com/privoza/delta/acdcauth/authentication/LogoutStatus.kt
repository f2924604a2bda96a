/*
 * Represents a logout request as loading, failed, or succeeded while carrying a JWT access token.
 */
package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.common.jwt.JwtAccessToken

sealed class LogoutStatus {
    object Loading : LogoutStatus()
    data class Success(val jwtAccessToken: JwtAccessToken) : LogoutStatus()
    data class Error(val throwable: Throwable, val responseCode: Int = 0) : LogoutStatus()
}
