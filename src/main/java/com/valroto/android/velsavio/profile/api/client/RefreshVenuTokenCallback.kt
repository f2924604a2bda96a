/*
 * Bridges the callback-based token refresh to a coroutine. A failure resumes the waiting
 * continuation with the exception wrapped in the failure, and a success resumes it with the token
 * response. A continuation can be resumed only once, so each instance serves a single request.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RefreshVenuTokenCallback(private val continuation: Continuation<CentralizedTokenResponse>) :
  VelsaVioResponseCallback<CentralizedTokenResponse> {

  override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<CentralizedTokenResponse>) {
    continuation.resumeWithException(velsaVioFailure.exception.exception)
  }

  override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<CentralizedTokenResponse>) {
    continuation.resume(velsaVioResponse.response)
  }
}
