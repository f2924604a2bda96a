/*
 * Turns a refresh-token response into TokenManager.Tokens for a suspended caller. onSuccess checks
 * that the access, refresh and id tokens and the expiration are all present, builds the token set
 * and resumes the continuation. A missing field or a conversion error resumes the continuation
 * with that exception instead. onFailure resumes it with the exception held inside the VelsaVio
 * failure.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.responses.RefreshTokenResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Bridges a VelsaVio response callback to a suspended caller waiting for a complete token set.
 */
internal class RefreshTokenCallback(
    private val continuation: Continuation<TokenManager.Tokens>
) : VelsaVioResponseCallback<RefreshTokenResponse> {
    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<RefreshTokenResponse>) {
        try {
            // The checks run in this order and stop at the first null. For example, a response
            // whose refresh token and id token are both null fails with "Refresh token is not
            // present." and never reaches the id check.
            val accessToken = requireNotNull(velsaVioResponse.response.accessToken) {
                "Access token is not present."
            }
            val refreshToken = requireNotNull(velsaVioResponse.response.refreshToken) {
                "Refresh token is not present."
            }
            val idToken = requireNotNull(velsaVioResponse.response.idToken) {
                "Id token is not present."
            }
            val expiration = requireNotNull(velsaVioResponse.response.tokenExpiration) {
                "Expiration is not present."
            }
            val tokens = TokenManager.Tokens(
                refreshToken = refreshToken,
                accessToken = accessToken,
                idToken = idToken,
                expiration = expiration.toLong(),
            )
            continuation.resume(tokens)
        } catch (ex: Exception) {
            continuation.resumeWithException(ex)
        }
    }

    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<RefreshTokenResponse>) {
        continuation.resumeWithException(velsaVioFailure.exception.exception)
    }
}
