/*
 * Wraps an optional success lambda as a non-null function, so callers can always pass a handler; a
 * null lambda means the successful raptor subscriptions response is discarded.
 */
package com.valroto.android.velsavio.iap.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.iap.api.responses.GetRaptorSubscriptionsResponse
import kotlin.Unit

/**
 * Forwards a successful raptor subscriptions response to the given [onSuccess] callback.
 */
internal class RaptorSubscriptionsSuccessHandler(
    private val onSuccess: ((VelsaVioResponse.Success<GetRaptorSubscriptionsResponse>) -> Unit)?
) : Function1<VelsaVioResponse.Success<GetRaptorSubscriptionsResponse>, Unit> {
    /**
     * Passes the response on unchanged, and a null lambda turns this call into a no-op.
     */
    override fun invoke(successResponse: VelsaVioResponse.Success<GetRaptorSubscriptionsResponse>) {
        onSuccess?.invoke(successResponse)
    }
}
