/*
 * Forwards each status code and user response unchanged to client.systemSuccessResponseHandler,
 * the same target the AccountRegCodeUpdateJwt handlers use.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.profile.api.responses.UserResponse

internal class ExchangeTokenHandler(
    private val client: VelsaVioProfileApiClient
) : (HttpStatusCode, UserResponse) -> Unit {
    override fun invoke(statusCode: HttpStatusCode, user: UserResponse) =
        client.systemSuccessResponseHandler(statusCode, user)
}
