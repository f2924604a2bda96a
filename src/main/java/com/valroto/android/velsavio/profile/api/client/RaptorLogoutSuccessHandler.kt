/*
 * Forwards a logout success to the optional callback given at construction. When that callback is
 * null, the success is dropped without any effect.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.LogoutResponse

internal class RaptorLogoutSuccessHandler(private val onSuccess: ((VelsaVioResponse.Success<LogoutResponse>) -> Unit)?) :
  ((VelsaVioResponse.Success<LogoutResponse>) -> Unit) {
  override fun invoke(response: VelsaVioResponse.Success<LogoutResponse>) {
    onSuccess?.invoke(response)
  }
}
