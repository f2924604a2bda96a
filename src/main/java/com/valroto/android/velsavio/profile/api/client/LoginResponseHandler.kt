package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.profile.api.responses.UserResponse

/**
 * Response callback for the login request.
 *
 * Forwards the response to [VelsaVioProfileApiClient.systemSuccessResponseHandler].
 */
internal class LoginResponseHandler(private val receiver: Any?) :
    Function2<HttpStatusCode, UserResponse, Unit> {
    /**
     * The receiver must be a VelsaVioProfileApiClient, or the cast throws ClassCastException.
     */
    override fun invoke(httpStatusCode: HttpStatusCode, userResponse: UserResponse) {
        (receiver as VelsaVioProfileApiClient).systemSuccessResponseHandler(
            httpStatusCode,
            userResponse
        )
    }
}
