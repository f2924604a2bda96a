package com.privoza.delta.configuration.repository.config

import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.source.NetworkSource
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.models.DcgConfig
import android.util.Log
import app.util3.suspendRunCatching

class ConfigNetworkSource(
    private val frontDoorPlugin: FrontDoorPlugin,
    private val service: ConfigService,
    private val parser: JsonParser
) : NetworkSource<DcgConfig> {

    private val configApiHeader by lazy {
        mapOf("x-api-config-key" to CONFIG_API_KEY)
    }

    override suspend fun getData(): DcgConfig? {
        return getDataAndRawResponse()?.first
    }

    /**
     * Both the request and the body read or parse fall back to null, so callers see null for any
     * failure (a cancellation is rethrown); a successful result keeps the raw text for caching.
     */
    override suspend fun getDataAndRawResponse(): Pair<DcgConfig?, String>? {
        return suspendRunCatching({
            val responseBody =
                service.getRawConfig(frontDoorPlugin.configEndpoint, configApiHeader)
            try {
                val rawResponse = responseBody.string()
                // The body is read once into a string and reused, since a response body can be
                // consumed only once.
                Pair(parser.fromJson(rawResponse, DcgConfig::class.java), rawResponse)
            } catch (e: Exception) {
                Log.w("ConfigNetworkSource", "Config response failed to parse", e)
                null
            }
        }) { e ->
            Log.w("ConfigNetworkSource", "Config request failed", e)
            null
        }
    }
}
