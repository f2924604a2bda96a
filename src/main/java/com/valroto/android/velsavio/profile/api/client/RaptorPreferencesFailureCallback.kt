/*
 * Wraps an optional handler for a failed RaptorPreferencesResponse so it can be passed around as a
 * plain function value.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.RaptorPreferencesResponse

internal class RaptorPreferencesFailureCallback(private val onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)?) :
    (VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit {

    override fun invoke(response: VelsaVioResponse.Failure<RaptorPreferencesResponse>) {
        // When no handler was given, the failure is dropped without any error.
        onFailure?.invoke(response)
    }
}
