/*
 * Gives the player a metadata client that fetches asset info and playback data, with callers'
 * results delivered through the passed callbacks. Both public calls get the client from a private
 * holder. On first use the holder builds client and event-logging configurations from
 * ClientConfiguration and initializes the library singleton. On later calls it pushes any changed
 * base URL, API key or JWT into the cached client before returning it.
 */
package com.valroto.android.video.player.api.providers

import android.content.Context
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.metadata.api.client.VelsaVioMetadataApiInterface
import com.valroto.android.velsavio.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.velsavio.metadata.api.provider.VelsaVioMetadataApiProvider
import com.valroto.android.velsavio.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.velsavio.metadata.api.responses.AssetInfoResponse
import com.valroto.android.velsavio.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.StreamMedia

/**
 * Initializes the Metadata Api Interface.
 */
class MetadataApiProvider(
    context: Context,
    clientConfig: ClientConfiguration
) {
    /**
     * Holds the cached client for the life of this provider, so settings checks happen on every
     * request rather than a new initialization.
     */
    private val internalProvider = MetadataApiProviderInternal(context, clientConfig)

    /**
     * Builds the asset-info request from assetId and streamMedia through a fresh
     * MetadataAssetInfoProvider, then hands it and the callback to the current client.
     */
    fun getAssetInfo(
        assetId: String,
        streamMedia: StreamMedia,
        velsaVioResponseCallback: VelsaVioResponseCallback<AssetInfoResponse>
    ) {
        internalProvider.getMetadataApiProviderInstance()
            .getAssetInfo(
                MetadataAssetInfoProvider().buildAssetInfoRequest(assetId, streamMedia),
                velsaVioResponseCallback
            )
    }

    /**
     * Passes the caller's request and callback to the client unchanged; only client retrieval and
     * settings refresh happen here.
     */
    fun getMediaMetadata(
        metadataRequest: PlaybackDataRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<PlaybackDataResponse>
    ) {
        internalProvider.getMetadataApiProviderInstance()
            .getPlaybackData(metadataRequest, velsaVioResponseCallback)
    }

    private class MetadataApiProviderInternal(
        private val context: Context,
        private val clientConfig: ClientConfiguration
    ) {
        /**
         * Stays null until the first call to getMetadataApiProviderInstance sets it.
         */
        private var metadataApiProvider: VelsaVioMetadataApiInterface? = null

        private fun updateApiProvider(
            metadataApiProvider: VelsaVioMetadataApiInterface,
            clientConfig: ClientConfiguration
        ) {
            val currentClientConfiguration = metadataApiProvider.getClientConfiguration()
            if(!currentClientConfiguration.baseUrl.orEmpty().contains(clientConfig.baseApiUrl)) {
                // Appends "/v2.0" unless already present, matching the URL built on first
                // creation.
                metadataApiProvider.updateBaseUrl(if (clientConfig.baseApiUrl.endsWith("/v2.0")) clientConfig.baseApiUrl else "${clientConfig.baseApiUrl}/v2.0")
            }
            if(!currentClientConfiguration.apiKey.orEmpty().contains(clientConfig.apiKey)) {
                metadataApiProvider.updateApiKey(clientConfig.apiKey)
            }
            if(!currentClientConfiguration.jwtAccessToken.orEmpty().contains(clientConfig.jwtAccessToken)) {
                metadataApiProvider.updateJwtAccessToken(clientConfig.jwtAccessToken)
            }
        }

        /**
         * The first call initializes the library; later calls refresh the cached client's settings
         * from clientConfig before returning it.
         */
        fun getMetadataApiProviderInstance(): VelsaVioMetadataApiInterface {
            metadataApiProvider?.let {
                updateApiProvider(it, clientConfig)
            } ?: run {
                val apiBaseUrl =
                    if (clientConfig.baseApiUrl.endsWith("/v2.0")) clientConfig.baseApiUrl else "${clientConfig.baseApiUrl}/v2.0"
                val clientConfiguration: MetadataClientConfiguration =
                    MetadataClientConfiguration.Builder()
                        .setJwtAccessToken(clientConfig.jwtAccessToken)
                        .setApiKey(clientConfig.apiKey)
                        .setBaseUrl(apiBaseUrl)
                        .create()
                val eventConfiguration: EventTrackingConfiguration =
                    EventTrackingConfiguration.Builder()
                        .setEventLogging(true)
                        .create()
                // If initialize throws, the catch takes whatever singleton getInstance returns and
                // refreshes it with the current settings.
                try {
                    VelsaVioMetadataApiProvider.initialize(
                        context,
                        clientConfiguration,
                        eventConfiguration,
                        clientConfig.loaderInterceptor
                    )
                    metadataApiProvider = VelsaVioMetadataApiProvider.getInstance()
                } catch (e: Exception) {
                    // Initialization failed; fall back to an already existing instance and refresh its settings
                    metadataApiProvider = VelsaVioMetadataApiProvider.getInstance()
                    metadataApiProvider?.let {
                        updateApiProvider(it, clientConfig)
                    }
                }
            }
            // Throws only when neither initialization nor the fallback left a client.
            return metadataApiProvider ?:
            throw IllegalStateException("VelsaVioMetadataApiProvider cannot be null")
        }
    }
}
