package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.profile.api.responses.UserResponse
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Response callback for the login request.
 *
 * Forwards the response to [VelsaVioProfileApiClient.systemSuccessResponseHandler].
 */
internal class LoginResponseHandler(
    receiver: Any?
) : Function2<HttpStatusCode, UserResponse, Any?>,
    FunctionReferenceImpl(
        2,
        receiver,
        VelsaVioProfileApiClient::class.java,
        "systemSuccessResponseHandler",
        "systemSuccessResponseHandler(Lcom/valroto/android/velsavio/core/http/HttpStatusCode;Lcom/valroto/android/velsavio/profile/api/responses/UserResponse;)V",
        0
    ) {
    /**
     * The arity 2 and the signature string must match systemSuccessResponseHandler exactly. The
     * receiver must be a VelsaVioProfileApiClient, or the cast throws ClassCastException.
     */
    override fun invoke(httpStatusCode: HttpStatusCode, userResponse: UserResponse) {
        (receiver as VelsaVioProfileApiClient).systemSuccessResponseHandler(
            httpStatusCode,
            userResponse
        )
    }
}
