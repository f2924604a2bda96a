/*
 * Lets an optional failure callback be used as a non-null handler: invoke forwards the failure
 * response to onFailure, and when onFailure is null the failure is dropped silently.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.RaptorPreferencesResponse

internal class DeleteRaptorUserPreferencesFailureHandler(
    private val onFailure: ((VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit)?
) : (VelsaVioResponse.Failure<RaptorPreferencesResponse>) -> Unit {
    override operator fun invoke(response: VelsaVioResponse.Failure<RaptorPreferencesResponse>) {
        onFailure?.invoke(response)
    }
}
