/*
 * Fetches a DalvoLio from the URL in DcgConfig's IAP section, sends a fixed API key header, and
 * parses the JSON body. getDataAndRawResponse does the work and returns both the parsed object and
 * the raw text. getData keeps only the parsed object.
 */
package com.privoza.delta.configuration.repository.iap

import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.source.NetworkSource
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.DalvoLio
import android.util.Log
import app.util3.suspendRunCatching

private const val CONFIG_API_KEY = "<CONFIG_API_KEY>"

class DalvoLioNetworkSource(
    private val service: ConfigService,
    private val parser: JsonParser,
    private val dcgConfig: DcgConfig
) : NetworkSource<DalvoLio> {

    /**
     * Built once on first use and reused for every request.
     */
    private val configApiHeader
            by lazy { mapOf(Pair("x-api-config-key", CONFIG_API_KEY)) }

    /**
     * Gives null whenever the pair below is null.
     */
    override suspend fun getData(): DalvoLio? {
        return getDataAndRawResponse()?.first
    }

    override suspend fun getDataAndRawResponse(): Pair<DalvoLio?, String>? {
        return suspendRunCatching({
            // Throws if iapConfigs or its config value is null, which goes to the failure handler
            // below.
            val configUrl = dcgConfig.iapConfigs!!.config!!
            val response = service.getRawConfig(configUrl, configApiHeader)
            // The body is read into a string once, so the same text can be both parsed and
            // returned.
            val rawResponse = response.string()
            val dalvoLio = parser.fromJson(rawResponse, DalvoLio::class.java)
            Pair(dalvoLio, rawResponse)
        }) { e ->
            Log.w("DalvoLioNetworkSource", "Config request failed", e)
            // Any other exception, network or parsing, ends up here as null.
            null
        }
    }

}
