package com.valroto.android.velsavio.metadata.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.velsavio.metadata.api.requests.AssetInfoRequest
import com.valroto.android.velsavio.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.velsavio.metadata.api.requests.PlayerRequest
import com.valroto.android.velsavio.metadata.api.requests.PlayerUpNextUrlRequest
import com.valroto.android.velsavio.metadata.api.responses.AssetInfoResponse
import com.valroto.android.velsavio.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.velsavio.metadata.api.responses.PlayerMetadataResponse
import com.valroto.android.velsavio.metadata.api.responses.PlayerUpNextResponse

/**
 * This interface defines the velsaVio metadata core API.
 *
 */
interface VelsaVioMetadataApiInterface {

    /**
     * Retrieves the client configuration to be used in the velsaVio metadata API.
     *
     * @return The client configuration for the velsaVio metadata API.
     */
    fun getClientConfiguration(): MetadataClientConfiguration

    /**
     * Retrieves the EventTrackingConfiguration to be used in Analytics.
     * @return The EventTrackingConfiguration for the velsaVio metadata API.
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * Update the currently cached API key with a new API key.
     * @param apiKey (Optional) New apiKey value.
     */
    fun updateApiKey(apiKey: String?)

    /**
     * Update the currently cached JWT with a new JWT.
     * @param token (Optional) New JWT.
     */
    fun updateJwtAccessToken(token: String?)

    /**
     * Update the currently cached base url with a new base url.
     * @param baseUrl (Optional) New base url value.
     */
    fun updateBaseUrl(baseUrl: String?)

    /**
     * Update the configuration class.
     * @param eventTrackingConfiguration
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)

    /**
     * Update the EventTrackingConfiguration for event logging.
     * @param eventLogging Boolean
     */
    fun updateEventLogging(eventLogging: Boolean)

    /**
     * Update the EventTrackingConfiguration for event logging percentage.
     * @param percent Float
     */
    fun updateEventLoggingPercentage(percent: Float)

    /**
     * Update the EventTrackingConfiguration for session id.
     * @param sessionId
     */
    fun updateSessionId(sessionId: String)

    /**
     * Update the EventTrackingConfiguration for application id.
     * @param applicationId
     */
    fun updateApplicationId(applicationId: String)

    /**
     * Update the client configuration.
     * @param clientConfiguration new client configuration
     */
    fun updateClientConfiguration(clientConfiguration: MetadataClientConfiguration)

    /**
     * Fetches metadata for the current player URL.
     *
     * @param request The player request object containing the necessary parameters for the request.
     * @param velsaVioResponseCallback The callback object to handle the response from the server.
     */
    fun getPlayerMetadata(
        request: PlayerRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PlayerMetadataResponse>?
    )

    /**
     * Retrieves asset info.
     *
     * @param request The asset info request object.
     * @param velsaVioResponseCallback The callback object to handle the asset info response.
     */
    fun getAssetInfo(
        request: AssetInfoRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AssetInfoResponse>?
    )

    /**
     * Retrieves the playback data for a given request.
     *
     * @param request The request object containing the necessary parameters to retrieve playback data.
     * @param velsaVioResponseCallback The callback function to handle the response.
     */
    fun getPlaybackData(
        request: PlaybackDataRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PlaybackDataResponse>?
    )

    /**
     * Retrieves the up next information for a VOD (video on demand) player.
     *
     * @param request The request object containing the necessary parameters.
     * @param velsaVioResponseCallback The callback object to handle the response.
     */
    fun getVodPlayerUpNextInfo(
        request: PlayerUpNextUrlRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PlayerUpNextResponse>?
    )

    /**
     * Retrieves the up next information for a live player.
     *
     * @param request The request object containing the necessary parameters.
     * @param velsaVioResponseCallback The callback to handle the response.
     */
    fun getLivePlayerUpNextInfo(
        request: PlayerUpNextUrlRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PlayerUpNextResponse>?
    )
}
