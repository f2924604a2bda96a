/*
 * Adapts a callback-style VelsaVio request to a suspending caller. Success resumes the
 * CancellableContinuation with the token response, and failure resumes it with the inner
 * exception.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class CentralizedTokenCallback(
    private val continuation: CancellableContinuation<CentralizedTokenResponse>
) : VelsaVioResponseCallback<CentralizedTokenResponse> {
    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<CentralizedTokenResponse>) {
        // A continuation is resumed once, so the request must call back exactly one time, with
        // either onSuccess or onFailure.
        continuation.resume(velsaVioResponse.response)
    }

    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<CentralizedTokenResponse>) {
        // The inner exception is thrown at the suspension point, not the VelsaVio wrapper.
        continuation.resumeWithException(velsaVioFailure.exception.exception)
    }
}
