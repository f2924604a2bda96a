/*
 * Loads the live EPG screen schedule through the SDK client and publishes progress as Status2
 * values on a relay that getClient exposes. configure must run before reset. Its first call builds
 * the client configuration from the DcgConfig, and every call then applies the JWT. reset sends
 * the request through the authentication retry wrapper with this repository as the callback, so
 * onSuccess and onFailure push the outcome onto the same relay. updateSessionId passes straight
 * through to the client.
 */
package app.epg5

import android.app.Application
import app.auth3.AuthRetryService
import app.config.VelsaVioConfigProperties
import app.config5.ApiKeyResolver
import app.di5.Supplier
import app.epg.items.Clock2
import logging.AppLogger
import app.network3.DebugLocationProvider
import app.result.Status2
import app.result.Status2.ErrorStatus
import app.result.Status2.LoadingStatus
import app.result.Status2.SuccessStatus
import com.privoza.delta.configuration.models.DcgConfig
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface
import com.valroto.android.velsavio.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.velsavio.epg.api.requests.GetScreensLiveRequest
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.Date

class EpgRepository(private val epgApiClient: VelsaVioEpgApiInterface , private val context: Application, private val dateProvider: Clock2, private val velsaVioConfigProperties: Supplier<VelsaVioConfigProperties>, private val sdkAuthenticator: Supplier<AuthRetryService>) : EpgSessionManager, VelsaVioResponseCallback<EmptyStateInfo> {
    /**
     * BehaviorRelay replays the latest state to each new subscriber and never terminates, so
     * failures travel as ErrorStatus values rather than stream errors.
     */
    private val stateSubject = BehaviorRelay.create<Status2>()
    /**
     * Set once the first configureClient call finishes, so later configure calls only refresh the
     * JWT and do not rebuild the client configuration.
     */
    private var configured = false
    private fun configureClient(config: DcgConfig) {
        if (configured) {return}
        val api = config.getApi("epg")
        val apiKey = ApiKeyResolver(config, context).getApiKey(api)
        val velsaVioEpgClientConfiguration = epgApiClient.getClientConfiguration()
        // Keeps a token already stored on the client; otherwise it falls back to the fixed
        // constant that configure also uses for blank tokens.
        val accessToken = velsaVioEpgClientConfiguration.getJwtAccessToken() ?: "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
        epgApiClient.updateClientConfiguration(EpgClientConfiguration.Builder()
                .setJwtAccessToken(accessToken)
                .setApiKey(apiKey)
                .setBaseUrl(api?.getSdkBaseUrl() ?: "")
                .setDebugMode(velsaVioConfigProperties.get().getDebugMode())
                .create())
        // Set only after updateClientConfiguration returns, so if building or applying the
        // configuration throws, the next configure call tries again.
        configured = true
    }

    private fun geoParams(): HashMap<String, Any> {
        val location = DebugLocationProvider.getDebugLocation(context)
        // Latitude and longitude are added only when a debug location exists; otherwise the
        // request carries an empty query map.
        return if (location === null) HashMap() else hashMapOf("geoLatitude" to location.lat, "geoLongitude" to location.lon)
    }

    override fun getClient(): Observable<Status2> {
        return stateSubject
    }

    override fun reset() {
        val currentState: Status2? = stateSubject.getValue()
        // A previous success stays visible during a refresh, so LoadingStatus is emitted only on
        // the first load or after an error (a null value also fails the SuccessStatus check).
        if (currentState === null || currentState !is SuccessStatus<*>) {
            stateSubject.accept(LoadingStatus)
        }
        val now = dateProvider.getCalendar()
        // This is the zone offset at this instant, daylight saving included. Example: in a UTC+2
        // zone at 14:00 local (12:00 UTC), the offset is 7,200,000 ms, and the resulting Date read
        // in the local zone shows 12:00, the current UTC wall-clock time.
        val offset = now.getTimeZone().getOffset((now.getTimeInMillis()))
        val utcTime = Date((now.getTime().getTime() - offset))
        // Requests an EPG-table window starting at that shifted time and running 72 hours. The
        // request is then sent through the retry wrapper, with this repository receiving the
        // result.
        val request = GetScreensLiveRequest.Builder()
            .setUsedForEpgTable(true)
            .setStartDate(utcTime)
            .setEndDateByHour(72)
            .setQueryParameters(geoParams())
            .create()

        (sdkAuthenticator.get()).withRetry(this) { callback -> epgApiClient.getScreensLive(request, callback) }
    }

    override fun configure(token: String, config: DcgConfig) {
        // The client configuration has to exist before the token update below; only the first call
        // actually builds it.
        configureClient(config)
        AppLogger.info("EPG SDK: updating JWT")
        // A blank token is replaced by the fixed fallback constant, so updateJwtAccessToken always
        // receives a non-blank value.
        val jwtToken = if (token.isNullOrBlank()) "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U" else token
        epgApiClient.updateJwtAccessToken(jwtToken)
    }

    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<EmptyStateInfo>) {
        // Unwraps the nested exception from the SDK failure into an ErrorStatus for subscribers.
        stateSubject.accept(ErrorStatus(velsaVioFailure.exception.exception))
    }

    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<EmptyStateInfo>) {
        stateSubject.accept(SuccessStatus(velsaVioResponse.response))
    }

    /**
     * Forwarded without checking the configured flag.
     */
    override fun updateSessionId(sessionId: String) {
        epgApiClient.updateSessionId(sessionId)
    }

    companion object
}
