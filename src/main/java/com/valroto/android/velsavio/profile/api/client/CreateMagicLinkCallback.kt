/*
 * Resumes a suspended caller with the magic-link response when the VelsaVio request succeeds, and
 * with the unwrapped exception when it fails.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.responses.CreateMagicLinkResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CreateMagicLinkCallback(private val continuation: Continuation<CreateMagicLinkResponse>) :
    VelsaVioResponseCallback<CreateMagicLinkResponse> {
    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<CreateMagicLinkResponse>) {
        // The continuation is a plain Continuation, so nothing here reacts to cancellation. The
        // request must call exactly one of the two methods, because a continuation is resumed only
        // once.
        continuation.resume(velsaVioResponse.response)
    }

    /**
     * Unwrapping gives the caller the original exception instead of the VelsaVio failure wrapper.
     */
    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<CreateMagicLinkResponse>) {
        continuation.resumeWithException(velsaVioFailure.exception.exception)
    }
}
