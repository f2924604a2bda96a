/*
 * Passes each status code and centralized token response unchanged to
 * client.systemSuccessCentralizedTokenResponseHandler, so that method can serve as a
 * (HttpStatusCode, CentralizedTokenResponse) function.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse

internal class CentralizedTokenHandler(
    private val client: VelsaVioProfileApiClient
) : (HttpStatusCode, CentralizedTokenResponse) -> Unit {
    override fun invoke(statusCode: HttpStatusCode, credentials: CentralizedTokenResponse) =
        client.systemSuccessCentralizedTokenResponseHandler(statusCode, credentials)
}
