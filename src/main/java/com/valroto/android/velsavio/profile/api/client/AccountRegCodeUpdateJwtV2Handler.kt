/*
 * Does the same forwarding as the non-V2 handler: invoke passes the status code and user straight
 * to client.systemSuccessResponseHandler.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.profile.api.responses.UserResponse

internal class AccountRegCodeUpdateJwtV2Handler(
    private val client: VelsaVioProfileApiClient
) : (HttpStatusCode, UserResponse) -> Unit {
    override fun invoke(statusCode: HttpStatusCode, user: UserResponse) =
        client.systemSuccessResponseHandler(statusCode, user)
}
