package com.valroto.android.velsavio.auth.api.responses

/**
 * The token fields a response hands to the TokenManager; each is null when the response did not
 * carry it.
 */
interface TokenResponse {
    val accessToken: String?
    val tokenExpiration: Long?
    val idToken: String?
    val refreshToken: String?
}
