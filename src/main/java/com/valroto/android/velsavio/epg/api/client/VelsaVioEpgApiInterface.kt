package com.valroto.android.velsavio.epg.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.velsavio.epg.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.epg.api.requests.GetScreensLiveRequest
import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse
import com.valroto.android.velsavio.epg.api.rulesengine.interfaces.VelsaVioObserverInterface

/**
 * This interface determines the methods available for the [VelsaVioEpgApi]
 */
interface VelsaVioEpgApiInterface {

    /**
     * The amount of event tracking calls that the client will make
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * The configuration values specific to the client that will be used in the networking
     * layer
     */
    fun getClientConfiguration(): EpgClientConfiguration

    /**
     * Determine the live screen configuration
     * @param request This is the request model containing the parameters to send to the server
     * @param velsaVioResponseCallback This is the listener client must add in order to resolve the response
     * @param velsaVioObserverInterface This is the observer client can attach to the request
     */
    fun getScreensLive(
        request: GetScreensLiveRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<VelsaVioGetScreensLiveResponse>,
        velsaVioObserverInterface: VelsaVioObserverInterface? = null
    )

    /**
     * The API key and JWT token accept null, while the application and session IDs must always be
     * given a value.
     */
    fun updateApiKey(apiKey: String?)
    fun updateApplicationId(applicationId: String)
    fun updateSessionId(sessionId: String)
    fun updateJwtAccessToken(token: String?)

    fun updateEventLogging(eventLogging: Boolean)
    /**
     * The percentage is a Float separate from the on or off switch set by updateEventLogging.
     */
    fun updateEventLoggingPercentage(percent: Float)
    /**
     * Both configurations replace whole objects, matching the read-only properties declared above.
     */
    fun updateClientConfiguration(clientConfiguration: EpgClientConfiguration)
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)
    /**
     * The base URL is nullable, like the API key.
     */
    fun updateBaseUrl(baseUrl: String?)

    /**
     * Takes no argument, so it cannot choose one observer among several attached through
     * getScreensLive.
     */
    fun unregisterObserver()
}
