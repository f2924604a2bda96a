/*
 * Adapts an optional failure lambda to a non-null function type, so code that needs a handler
 * always gets one; when no lambda is given, the failure is dropped.
 */
package com.valroto.android.velsavio.iap.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.iap.api.responses.GetRaptorSubscriptionsResponse
import kotlin.Unit

/**
 * Forwards a failed raptor subscriptions response to the given [onFailure] callback.
 */
internal class RaptorSubscriptionsFailureHandler(
    private val onFailure: ((VelsaVioResponse.Failure<GetRaptorSubscriptionsResponse>) -> Unit)?
) : Function1<VelsaVioResponse.Failure<GetRaptorSubscriptionsResponse>, Unit> {
    /**
     * A null lambda makes this call do nothing, and the failure is neither reported nor rethrown.
     */
    override fun invoke(failureResponse: VelsaVioResponse.Failure<GetRaptorSubscriptionsResponse>) {
        onFailure?.invoke(failureResponse)
    }
}
