/*
 * Forwards each status code and user response unchanged to client.systemSuccessResponseHandler, so
 * that client method can be passed wherever a (HttpStatusCode, UserResponse) function is expected.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.profile.api.responses.UserResponse

internal class AccountRegCodeUpdateJwtHandler(
    private val client: VelsaVioProfileApiClient
) : (HttpStatusCode, UserResponse) -> Unit {
    override operator fun invoke(statusCode: HttpStatusCode, user: UserResponse) {
        client.systemSuccessResponseHandler(statusCode, user)
    }
}
