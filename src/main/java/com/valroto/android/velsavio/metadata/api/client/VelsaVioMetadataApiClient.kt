/*
 * Builds HTTP requests for the metadata endpoints (player metadata, asset info, playback data, and
 * VOD and live up-next) and passes each one to the okHttpRequestExecutor inherited from
 * BaseApiClient. Each request is paired with a typed callback from getHttpResponseCallback, which
 * is given the response type's EMPTY value, an endpoint identifier and the response class.
 * Endpoint URLs are read from metadataClientConfiguration, with placeholders filled from the
 * request, except player metadata, whose URL comes from the request itself. The client
 * configuration and the event-tracking configuration are held in mutable fields. The update
 * methods change those fields and forward tracking values to analyticsClient when one was
 * supplied.
 */
package com.valroto.android.velsavio.metadata.api.client

import android.content.Context
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload.StringRequestPayload
import com.valroto.android.velsavio.common.http.request.RequestPayload.UrlQueryParameters
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.velsavio.metadata.api.requests.AssetInfoRequest
import com.valroto.android.velsavio.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.velsavio.metadata.api.requests.PlayerRequest
import com.valroto.android.velsavio.metadata.api.requests.PlayerUpNextUrlRequest
import com.valroto.android.velsavio.metadata.api.requests.model.internal.adapt
import com.valroto.android.velsavio.metadata.api.responses.AssetInfoResponse
import com.valroto.android.velsavio.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.velsavio.metadata.api.responses.PlayerMetadataResponse
import com.valroto.android.velsavio.metadata.api.responses.PlayerUpNextResponse
import okhttp3.Interceptor

/**
 * Event logging defaults to enabled through EventTrackingConfiguration(true). The analytics client
 * and the network interceptor are optional and are handed to the base class unchanged.
 */
class VelsaVioMetadataApiClient(
    private val context: Context,
    internal var metadataClientConfiguration: MetadataClientConfiguration,
    eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
    analyticsClient: AnalyticsClient? = null,
    networkInterceptor: Interceptor? = null,
) : BaseApiClient<MetadataClientConfiguration>(
    clientConfiguration = metadataClientConfiguration,
    analyticsClient = analyticsClient,
    interceptor = networkInterceptor
), VelsaVioMetadataApiInterface {

    /**
     * Held as a var so updateEventTrackingConfiguration can replace the whole object. The
     * single-value setters below instead mutate whichever object is current.
     */
    internal var eventTrackingConfiguration: EventTrackingConfiguration = eventTrackingConfiguration

    override fun getClientConfiguration(): MetadataClientConfiguration = metadataClientConfiguration

    override fun getEventTrackingConfiguration(): EventTrackingConfiguration = eventTrackingConfiguration

    override fun updateApiKey(apiKey: String?) {
        // Writes to the base class's clientConfiguration, while the endpoint methods read
        // metadataClientConfiguration. Both are set from the same value in the constructor and in
        // updateClientConfiguration. A null value is accepted and stored as is.
        clientConfiguration.apiKey = apiKey
    }

    override fun updateJwtAccessToken(token: String?) {
        clientConfiguration.jwtAccessToken = token
    }

    override fun updateBaseUrl(baseUrl: String?) {
        clientConfiguration.apply {
            this.baseUrl = baseUrl
        }
    }

    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        // The replacement is stored before anything is forwarded, so getEventTrackingConfiguration
        // already returns it while the analytics client is being updated.
        this.eventTrackingConfiguration = eventTrackingConfiguration
        // The logging flag, percentage, session id and application id of the new configuration are
        // forwarded to the analytics client.
        analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
        // Unlike eventLogging, which is always forwarded, these three values are forwarded only
        // when non-null. A null field in the new configuration leaves the analytics client's
        // earlier value in place.
        eventTrackingConfiguration.eventLoggingPercentage?.let { analyticsClient?.updateEventLoggingPercentage(it) }
        eventTrackingConfiguration.sessionId?.let { analyticsClient?.updateSessionId(it) }
        eventTrackingConfiguration.applicationId?.let { analyticsClient?.updateApplicationId(it) }
    }

    /**
     * Update the EventTrackingConfiguration for event logging.
     * @param eventLogging Boolean
     */
    override fun updateEventLogging(eventLogging: Boolean) {
        // Mutates the current configuration object in place, so any caller still holding the
        // object returned by getEventTrackingConfiguration sees the new flag.
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    /**
     * Update the EventTrackingConfiguration for event logging percentage.
     * @param percent Float
     */
    override fun updateEventLoggingPercentage(percent: Float) {
        eventTrackingConfiguration.eventLoggingPercentage = percent
        analyticsClient?.updateEventLoggingPercentage(percent)
    }

    override fun updateSessionId(sessionId: String) {
        // The session id is stored even when there is no analytics client, so a later read of the
        // configuration still reflects it.
        eventTrackingConfiguration.sessionId = sessionId
        analyticsClient?.updateSessionId(sessionId)
    }

    override fun updateApplicationId(applicationId: String) {
        eventTrackingConfiguration.applicationId = applicationId
        analyticsClient?.updateApplicationId(applicationId)
    }

    override fun updateClientConfiguration(clientConfiguration: MetadataClientConfiguration) {
        // Both assignments are needed: the endpoint methods read metadataClientConfiguration,
        // while updateApiKey, updateJwtAccessToken and updateBaseUrl write through the base
        // class's clientConfiguration.
        this.metadataClientConfiguration = clientConfiguration
        super.setClientConfiguration(clientConfiguration)
    }

    internal fun updatePostRunnableHook(postRunnableHook: (() -> Unit)) {
        // Replaces the hook held by the base class. It accepts only a non-null function.
        super.postRunnableHook = postRunnableHook
    }

    override fun getPlayerMetadata(
        request: PlayerRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PlayerMetadataResponse>?
    ) {
        // The URL is taken directly from the request rather than from the configuration. Headers
        // are built by getHeaders from the request's own headers.
        val playerMetadataHttpRequest = HttpRequest(
            url = request.videoPlayerUrl,
            httpMethod = HttpMethod.GET,
            headers = getHeaders(requestHeaders = request.headers),
            requestPayload = UrlQueryParameters(getPlayerMetadataRequestParameters(request)),
        )

        // The executor is called once per call, and the call returns immediately without a value.
        // Results reach the caller only through velsaVioResponseCallback, which may be null.
        okHttpRequestExecutor.execute(
            httpRequest = playerMetadataHttpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = PlayerMetadataResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.PLAYER_METADATA.toString(),
                tClass = PlayerMetadataResponse::class.java
            )
        )
    }

    override fun getAssetInfo(
        request: AssetInfoRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<AssetInfoResponse>?
    ) {
        // Kotlin's String.replace substitutes every occurrence of the literal "{ASSET_ID}". For
        // example, a template ".../assets/{ASSET_ID}" with assetId "a1" becomes ".../assets/a1". A
        // template without the placeholder is sent unchanged.
        val assetInfoHttpRequest = HttpRequest(
            url = metadataClientConfiguration.assetInfoUrl.replace(
                "{ASSET_ID}",
                request.assetId
            ),
            httpMethod = HttpMethod.GET,
            headers = getHeaders(requestHeaders = request.headers),
            requestPayload = UrlQueryParameters(getAssetInfoRequestParameters(request))
        )

        okHttpRequestExecutor.execute(
            httpRequest = assetInfoHttpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = AssetInfoResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.ASSET_INFO.toString(),
                tClass = AssetInfoResponse::class.java
            )
        )
    }

    override fun getPlaybackData(
        request: PlaybackDataRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PlaybackDataResponse>?
    ) {
        // This is the only POST endpoint here. The request is first converted by adapt and then
        // serialized as a JSON body by jsonPayload, with no query parameters.
        val watchHttpRequest = HttpRequest(
            url = metadataClientConfiguration.watchPlaybackDataUrl,
            httpMethod = HttpMethod.POST,
            headers = getHeaders(requestHeaders = request.headers),
            requestPayload = adapt(request).jsonPayload()
        )

        okHttpRequestExecutor.execute(
            httpRequest = watchHttpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = PlaybackDataResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.WATCH.toString(),
                tClass = PlaybackDataResponse::class.java
            )
        )
    }

    override fun getVodPlayerUpNextInfo(
        request: PlayerUpNextUrlRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PlayerUpNextResponse>?
    ) {
        // Every "{ID}" in the VOD template is replaced by the request's uid. The request's
        // queryParameters are sent as they are, with no added defaults.
        val vodPlayerUpNextHttpRequest = HttpRequest(
            url = metadataClientConfiguration.vodPlayerUpNextUrl.replace(
                "{ID}",
                request.uid
            ),
            httpMethod = HttpMethod.GET,
            headers = getHeaders(requestHeaders = request.headers),
            requestPayload = UrlQueryParameters(request.queryParameters)
        )

        okHttpRequestExecutor.execute(
            httpRequest = vodPlayerUpNextHttpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = PlayerUpNextResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.UP_NEXT_URL_VOD.toString(),
                tClass = PlayerUpNextResponse::class.java
            )
        )
    }

    override fun getLivePlayerUpNextInfo(
        request: PlayerUpNextUrlRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PlayerUpNextResponse>?
    ) {
        // Identical to getVodPlayerUpNextInfo except for the live URL template and the
        // UP_NEXT_URL_LIVE identifier. Both methods share the same request and response types.
        val livePlayerUpNextHttpRequest = HttpRequest(
            url = metadataClientConfiguration.livePlayerUpNextUrl.replace(
                "{ID}",
                request.uid
            ),
            httpMethod = HttpMethod.GET,
            headers = getHeaders(requestHeaders = request.headers),
            requestPayload = UrlQueryParameters(request.queryParameters)
        )

        okHttpRequestExecutor.execute(
            httpRequest = livePlayerUpNextHttpRequest,
            callback = getHttpResponseCallback(
                emptyResponse = PlayerUpNextResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = EndpointIdentifier.UP_NEXT_URL_LIVE.toString(),
                tClass = PlayerUpNextResponse::class.java
            )
        )
    }

    private fun getPlayerMetadataRequestParameters(request: PlayerRequest): HashMap<String, String> {
        // The coordinates are turned into text with toString, so a Double 40.5 is sent as "40.5".
        val parameters = hashMapOf<String, String>(
            "geoLatitude" to request.geoLatitude.toString(),
            "geoLongitude" to request.geoLongitude.toString()
        )
        // Running putAll after the defaults lets the caller's entries win. A queryParameters entry
        // "geoLatitude" to "0" replaces the value computed from request.geoLatitude.
        parameters.putAll(request.queryParameters)
        return parameters
    }

    private fun getAssetInfoRequestParameters(request: AssetInfoRequest): HashMap<String, String> {
        // stationID is always added, but a "stationID" key in request.queryParameters overrides
        // it, because putAll runs afterwards.
        val parameters = hashMapOf<String, String>("stationID" to request.stationId)
        parameters.putAll(request.queryParameters)
        return parameters
    }

    /**
     * Declared as an extension on any type so that the result of adapt can be serialized with the
     * inherited gson instance. The content type is always JSON in UTF-8.
     */
    private fun <T> T.jsonPayload(): StringRequestPayload {
        return StringRequestPayload(
            contentType = "application/json; charset=utf-8",
            value = gson.toJson(this)
        )
    }
}
