/*
 * Wraps the client's general success handler as a function taking a status code and user response,
 * and forwards both unchanged.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.profile.api.responses.UserResponse

internal class LoginV2SuccessHandler(private val client: VelsaVioProfileApiClient) :
  ((HttpStatusCode, UserResponse) -> Unit) {
  override fun invoke(statusCode: HttpStatusCode, response: UserResponse) {
    client.systemSuccessResponseHandler(statusCode, response)
  }
}
