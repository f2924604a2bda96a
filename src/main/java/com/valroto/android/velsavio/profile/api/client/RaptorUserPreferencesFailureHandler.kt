package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.RaptorPreferencesResponse
import kotlin.jvm.functions.Function1

/**
 * Implementation of Raptor preferences request.
 *
 * This serves as a callback from [VelsaVioProfileApiClient.getRaptorUserPreferences] request of the Raptor
 * Preferences.
 *
 * @param onFailure the callback to be sent back to the caller
 */
internal class RaptorUserPreferencesFailureHandler constructor(
    private val onFailure: ((
        velsaVioResponse: VelsaVioResponse.Failure<RaptorPreferencesResponse>
    ) -> Unit)?
) : Function1<
        VelsaVioResponse.Failure<RaptorPreferencesResponse>,
        Unit
        > {
    // Passes the preferences failure through unchanged to the caller's failure callback.
    override fun invoke(
        response: VelsaVioResponse.Failure<RaptorPreferencesResponse>
    ) {
        // A null failure callback means the failure is ignored without any signal.
        onFailure?.invoke(response)
    }
}
