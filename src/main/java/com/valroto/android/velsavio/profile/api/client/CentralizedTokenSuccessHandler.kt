/*
 * Adapts the client's handler for centralized token responses into a plain function value, so it
 * can be passed wherever a (status code, response) callback is expected.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.profile.api.responses.CentralizedTokenResponse

internal class CentralizedTokenSuccessHandler(private val client: VelsaVioProfileApiClient) :
  ((HttpStatusCode, CentralizedTokenResponse) -> Unit) {

  override fun invoke(statusCode: HttpStatusCode, response: CentralizedTokenResponse) {
    client.systemSuccessCentralizedTokenResponseHandler(statusCode, response)
  }
}
