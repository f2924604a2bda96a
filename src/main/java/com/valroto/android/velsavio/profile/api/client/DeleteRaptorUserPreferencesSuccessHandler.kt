/*
 * Lets an optional success callback be used as a non-null handler: invoke forwards the success
 * response to onSuccess, and when onSuccess is null nothing happens.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.RaptorPreferencesResponse

internal class DeleteRaptorUserPreferencesSuccessHandler(
    private val onSuccess: ((VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit)?
) : (VelsaVioResponse.Success<RaptorPreferencesResponse>) -> Unit {
    override operator fun invoke(response: VelsaVioResponse.Success<RaptorPreferencesResponse>) {
        onSuccess?.invoke(response)
    }
}
