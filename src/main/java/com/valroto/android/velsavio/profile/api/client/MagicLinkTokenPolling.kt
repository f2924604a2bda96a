/*
 * Waits the given number of seconds, then requests tokens using the code verifier and the device
 * code from the create response. Failures are logged and the same call is retried, with another
 * wait, until a request succeeds or the error handler declines.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.profile.api.requests.GetMagicLinkTokensRequest
import com.valroto.android.velsavio.profile.api.responses.CreateMagicLinkResponse
import com.valroto.android.velsavio.profile.api.responses.GetMagicLinkTokensResponse
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun VelsaVioProfileApiClient.pollMagicLinkTokens(
  interval: Long,
  codeVerifier: String,
  response: CreateMagicLinkResponse,
  errorHandler: ((Exception) -> Boolean)?
): GetMagicLinkTokensResponse {
  // A response without a device code fails at once, before any waiting.
  val deviceCode = requireNotNull(response.deviceCode) { "Device code is null" }
  delay(interval.toDuration(DurationUnit.SECONDS))
  return try {
    getMagicLinkTokens(
      GetMagicLinkTokensRequest.Builder()
        .setCodeVerifier(codeVerifier)
        .setDeviceCode(
          deviceCode
        )
        .create()
    )
  } catch (e: Exception) {
    Logger.w(
      "VelsaVioProfileApiClient",
      "Error getting access tokens ${e.message}"
    )
    // Without a handler the polling keeps retrying; a handler returning false stops it.
    if (errorHandler != null && !errorHandler(e)) {
      throw e
    }
    // Each retry reuses the same device code and verifier.
    pollMagicLinkTokens(interval, codeVerifier, response, errorHandler)
  }
}
