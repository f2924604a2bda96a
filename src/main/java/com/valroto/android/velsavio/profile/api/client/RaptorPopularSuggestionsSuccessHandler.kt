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
 * @param onSuccess the callback to be sent back to the caller
 */
internal class RaptorPopularSuggestionsSuccessHandler constructor(
    private val onSuccess: ((
        velsaVioResponse: VelsaVioResponse.Success<GetRaptorPopularSuggestionsResponse>
    ) -> Unit)?
) : Function1<
        VelsaVioResponse.Success<GetRaptorPopularSuggestionsResponse>,
        Unit
> {
    // Passes the success response through unchanged, with no formatting or mapping.
    override fun invoke(
        response: VelsaVioResponse.Success<GetRaptorPopularSuggestionsResponse>
    ) {
        // When no success callback was supplied, the response is dropped without any signal.
        onSuccess?.invoke(response)
    }
}
