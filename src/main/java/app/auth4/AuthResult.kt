/*
 * Auth outcome states: Success holds a JWT plus auth state, Error holds a throwable, response code
 * and auth state, and Idle holds nothing.
 */
package app.auth4

import auth.mvpd.AuthState
import com.privoza.delta.common.jwt.JwtAccessToken

sealed class AuthResult {
    data class Success(val jwtAccessToken: JwtAccessToken, val authState: AuthState) : AuthResult()
    data class Error(val throwable: Throwable, val responseCode: Int, val authState: AuthState) : AuthResult()
    object Idle : AuthResult()
}
