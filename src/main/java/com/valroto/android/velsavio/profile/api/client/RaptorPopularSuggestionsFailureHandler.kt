package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.GetRaptorPopularSuggestionsResponse
import kotlin.jvm.functions.Function1

/**
 * Implementation of Raptor Popular Suggestion request.
 *
 * This serves as a callback from [VelsaVioProfileApiClient.getRaptorPopularSuggestions] request of the Raptor
 * Popular Suggestions.
 * No formatting will occur
 * @param onFailure the callback to be sent back to the caller
 */
internal class RaptorPopularSuggestionsFailureHandler constructor(
    private val onFailure: ((
        velsaVioResponse: VelsaVioResponse.Failure<GetRaptorPopularSuggestionsResponse>
    ) -> Unit)?
) : Function1<
        VelsaVioResponse.Failure<GetRaptorPopularSuggestionsResponse>,
        Unit
        > {
    // Passes the failure response through unchanged, with no formatting or mapping.
    override fun invoke(
        response: VelsaVioResponse.Failure<GetRaptorPopularSuggestionsResponse>
    ) {
        // When no failure callback was supplied, the failure is dropped without any signal.
        onFailure?.invoke(response)
    }
}
