/*
 * Passes a status code and UserResponse unchanged to the owning client's
 * systemSuccessResponseHandler, so this handler does nothing but forward to the shared success
 * path.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.profile.api.responses.UserResponse

internal class RegisterWithEmailVerificationSuccessHandler(private val client: VelsaVioProfileApiClient) : (HttpStatusCode, UserResponse) -> Unit {
    override fun invoke(statusCode: HttpStatusCode, response: UserResponse) {
        client.systemSuccessResponseHandler(statusCode, response)
    }
}
