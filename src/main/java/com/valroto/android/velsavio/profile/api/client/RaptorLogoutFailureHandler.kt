/*
 * Forwards a logout failure to the optional callback given at construction. When that callback is
 * null, the failure is dropped without any effect.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.LogoutResponse

internal class RaptorLogoutFailureHandler(private val onFailure: ((VelsaVioResponse.Failure<LogoutResponse>) -> Unit)?) :
  ((VelsaVioResponse.Failure<LogoutResponse>) -> Unit) {
  override fun invoke(response: VelsaVioResponse.Failure<LogoutResponse>) {
    onFailure?.invoke(response)
  }
}
