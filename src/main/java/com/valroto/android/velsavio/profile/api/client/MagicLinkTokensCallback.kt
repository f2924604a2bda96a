package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.responses.GetMagicLinkTokensResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * This immutable class is used to notify coroutine listener of Fox.Kit Magic Link tokens response.
 * @param continuation current coroutine listener
 */
class MagicLinkTokensCallback internal constructor(
    private val continuation: Continuation<GetMagicLinkTokensResponse>,
) : VelsaVioResponseCallback<GetMagicLinkTokensResponse> {

    /**
     * Resumes the coroutine with the received response.
     *
     * @param velsaVioResponse the successful Magic Link tokens response
     */
    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<GetMagicLinkTokensResponse>) {

        // A continuation may be resumed only once; a second onSuccess or onFailure on this
        // instance would throw IllegalStateException.
        continuation.resume(velsaVioResponse.response)

    }

    /**
     * Resumes the coroutine with the exception of the failed request.
     *
     * @param velsaVioFailure VelsaVioResponse.Failure object
     */
    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<GetMagicLinkTokensResponse>) {

        // Resumes with the nested throwable, not the failure wrapper, so the suspended caller's
        // catch sees the underlying exception type.
        continuation.resumeWithException(velsaVioFailure.exception.exception)

    }

}
