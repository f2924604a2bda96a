/*
 * Wraps the EPG API client for live-screen data, configuring it once from a DcgConfig and
 * publishing request outcomes as Status values. getEPGGridResponse builds a 72-hour request and
 * passes this object as the callback, so onSuccess and onFailure feed a BehaviorRelay exposed as
 * statusObservable. New subscribers receive the latest status first. getScreensLive instead
 * forwards the caller's own callback and leaves the relay untouched. The one-time client
 * configuration runs only through updateJwtAccessToken, since getEPGGridResponse does not call
 * ensureKitInitialized.
 */
package com.privoza.delta.epg

import android.app.Application

import androidx.annotation.WorkerThread

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.network.LocationHelper
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface
import com.valroto.android.velsavio.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.velsavio.epg.api.requests.GetScreensLiveRequest
import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

import javax.inject.Inject

import timber.log.Timber

class VelsaVioEpgRxWrapper @Inject constructor(
  private val epgApiClient: VelsaVioEpgApiInterface,
  private val context: Application,
  private val buildFlavor: BuildFlavor,
  private val dateProvider: DateProvider
) : FoxEpgManager, VelsaVioResponseCallback<VelsaVioGetScreensLiveResponse> {

  companion object {
    /**
     * Window length in hours passed to setEndDateByHour, counted from the shifted start date.
     */
    const val EPG_HOURS_TO_REQUEST = 72
  }

  /**
   * Set after the first configuration; later calls skip re-reading the config even if it has
   * changed.
   */
  private var initializedFromConfig = false

  /**
   * Starts with no value, so the first getEPGGridResponse always emits Loading.
   */
  private val epgResponseRelay = BehaviorRelay.create<Status<VelsaVioGetScreensLiveResponse>>()

  /**
   * Builds the client configuration from the epg API entry. The key comes from ApiKeyProvider, and
   * the base URL comes from sdkBaseUrl, or is empty when the entry or URL is null. Debug mode is
   * on for every flavor but PROD. An existing access token is kept; otherwise a fixed literal
   * token fills the slot.
   */
  @WorkerThread
  private fun ensureKitInitialized(config: DcgConfig) {
    if (initializedFromConfig) return

    val api = config.getApi("epg")
    val epgApiKey = ApiKeyProvider(config, context).getApiKey(api)

    //EPG requires that some JWT is set after initializing the SDK
    //If none is given, we'll make one up
    val jwtToken = epgApiClient.getClientConfiguration().jwtAccessToken ?: "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
    epgApiClient.updateClientConfiguration(
      EpgClientConfiguration.Builder()
        .setJwtAccessToken(jwtToken)
        .setApiKey(epgApiKey)
        .setBaseUrl(api?.sdkBaseUrl.orEmpty())
        .setDebugMode(buildFlavor != BuildFlavor.PROD)
        .create()
    )

    initializedFromConfig = true
  }

  /**
   * On the first call the client is configured before its token is replaced. A blank or empty
   * token is swapped for the same fixed literal used in ensureKitInitialized.
   */
  override fun updateJwtAccessToken(token: String, config: DcgConfig) {
    ensureKitInitialized(config)
    Timber.d("EPG SDK: updating JWT")
    epgApiClient.updateJwtAccessToken(token.takeIf { it.isNotBlank() }
        ?: "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U")
  }

  override fun getScreensLive(
      request: GetScreensLiveRequest,
      velsaVioResponseCallback: VelsaVioResponseCallback<VelsaVioGetScreensLiveResponse>
  ) {
    epgApiClient.getScreensLive(request, velsaVioResponseCallback)
  }

  override fun getEPGGridResponse() {
    // Loading is emitted only while no Success is held, so a refresh keeps the previous Success
    // visible until the new result arrives.
    if (epgResponseRelay.value !is Status.Success) {
      epgResponseRelay.accept(Status.Loading)
    }

    val calendar: Calendar = dateProvider.calendar
    val timeZone: TimeZone = calendar.timeZone
    // Offset for that instant in milliseconds, DST included. At 10:00 UTC in a UTC+2 zone the
    // offset is 7,200,000 and the start date becomes 08:00 UTC; in a UTC-5 zone it moves five
    // hours later instead.
    val offsetWithDst = timeZone.getOffset(calendar.timeInMillis)

    // Shift the time back by the zone offset, DST included
    val time = Date(calendar.time.time - offsetWithDst)

    // Without a location the map is empty and the request carries no geo parameters.
    val queryParams = getFeatureFlagLocationParams()
    val epgRequest = GetScreensLiveRequest.Builder()
      .setUsedForEpgTable(true)
      .setStartDate(time)
      .setEndDateByHour(EPG_HOURS_TO_REQUEST)
      .setQueryParameters(queryParams)
      .create()
    // This object is the callback, so the result lands in epgResponseRelay.
    epgApiClient.getScreensLive(epgRequest, this)
  }

  override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<VelsaVioGetScreensLiveResponse>) {
    // Unwraps the inner exception into Status.Error, which replaces any earlier Success in the
    // relay.
    epgResponseRelay.accept(Status.Error(velsaVioFailure.exception.exception))
  }

  override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<VelsaVioGetScreensLiveResponse>) {
    epgResponseRelay.accept(Status.Success(velsaVioResponse.response))
  }

  override val statusObservable: Observable<Status<VelsaVioGetScreensLiveResponse>>
    get() = epgResponseRelay

  /**
   * Builds geoLatitude and geoLongitude entries from the location LocationHelper returns, when
   * there is one.
   */
  private fun getFeatureFlagLocationParams(): HashMap<String, String> =
    LocationHelper.getFeatureFlagLocation(context)?.let {
      hashMapOf(
        "geoLatitude" to it.lat,
        "geoLongitude" to it.lon
      )
    } ?: hashMapOf()
}
