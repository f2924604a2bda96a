/*
 * Token outcome states: Success holds a JWT, and Error holds a throwable with a response code that
 * defaults to 0.
 */
package app.auth4

import com.privoza.delta.common.jwt.JwtAccessToken

sealed class TokenResult {
    data class Success(val jwtAccessToken: JwtAccessToken) : TokenResult()
    data class Error(val throwable: Throwable, val responseCode: Int = 0) : TokenResult()
    object Idle : TokenResult()
}
