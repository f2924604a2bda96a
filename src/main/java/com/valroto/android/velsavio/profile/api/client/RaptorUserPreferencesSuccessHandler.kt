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
 * @param onSuccess the callback to be sent back to the caller
 */
internal class RaptorUserPreferencesSuccessHandler constructor(
    private val onSuccess: ((
        velsaVioResponse: VelsaVioResponse.Success<RaptorPreferencesResponse>
    ) -> Unit)?
) : Function1<
        VelsaVioResponse.Success<RaptorPreferencesResponse>,
        Unit
        > {
    // Passes the preferences response through unchanged to the caller's success callback.
    override fun invoke(
        response: VelsaVioResponse.Success<RaptorPreferencesResponse>
    ) {
        // A null success callback means the preferences response is ignored without any signal.
        onSuccess?.invoke(response)
    }
}
