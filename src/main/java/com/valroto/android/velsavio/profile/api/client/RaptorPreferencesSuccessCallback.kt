/*
 * Wraps an optional handler for a successful RaptorPreferencesResponse so it can be passed around
 * as a plain function value.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.RaptorPreferencesResponse

internal class RaptorPreferencesSuccessCallback(private val onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)?) :
    (VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit {

    override fun invoke(response: VelsaVioResponse.Success<RaptorPreferencesResponse>) {
        // When no handler was given, the success is dropped without any error.
        onSuccess?.invoke(response)
    }
}
