/*
 * Turns a login redirect URI into a result: onCreate passes the intent's data to handleDeepLink,
 * which builds an Error or Success and emits it on VelsaVioProfileApiClient.codeResponseStream
 * from a background coroutine, then the activity finishes.
 */
package com.valroto.android.velsavio.profile.api.centralizedlogin

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CallbackActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    intent?.data?.let(::handleDeepLink)
    // Runs even when no URI arrived; the emit's scope is not tied to this activity, so finishing
    // does not cancel it.
    finish()
  }

  private fun handleDeepLink(uri: Uri) {
    // A missing state, like every other missing field below, becomes an empty string rather than
    // null.
    val state = uri.getQueryParameter("state") ?: ""
    val error = uri.getQueryParameter("error")

    // Any error parameter wins, so a code in the same URI is then dropped.
    if (error != null) {
      VelsaVioProfileApiClient.CentralizedCode.Error(
        error = error,
        errorDescription = uri.getQueryParameter("error_description").orEmpty(),
        state = state,
      )
    } else {
      VelsaVioProfileApiClient.CentralizedCode.Success(
        code = uri.getQueryParameter("code").orEmpty(),
        scope = uri.getQueryParameter("scope").orEmpty(),
        state = state,
      )
    }.let { code ->
      // Publish the result to whoever is waiting for the centralized login response
      CoroutineScope(Dispatchers.Default).launch {
        VelsaVioProfileApiClient.codeResponseStream.emit(code)
      }
    }
  }
}
