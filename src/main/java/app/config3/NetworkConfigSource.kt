/*
 * Fetches the raw config text from the front-door config endpoint through the config service,
 * parses it into a DcgConfig and returns both, so callers get the parsed object and its original
 * text. Any failure other than coroutine cancellation is logged and reported as null.
 */
package app.config3

import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.models.DcgConfig
import app.cache.refresh.NetworkSource
import logging.Logger
import okhttp3.ResponseBody
import kotlin.coroutines.cancellation.CancellationException

/**
 * Source of config that attempts to fetch and parse a config from remote services
 */
internal class NetworkConfigSource(
    private val frontDoorPlugin: FrontDoorPlugin,
    private val configService: ConfigService,
    private val parser: JsonConverter
) : NetworkSource<DcgConfig> {
    /**
     * Built on first use, then the same map is sent with every request.
     */
    private val headers by lazy { mapOf("x-api-config-key" to "API_CONFIG_KEY_PLACEHOLDER") }

    /**
     * Drops the raw text and is null whenever fetch fails.
     */
    override suspend fun load(): DcgConfig? = fetch()?.first

    override suspend fun fetch(): Pair<DcgConfig, String>? {
        try {
            val rawConfig = configService.getRawConfig(frontDoorPlugin.configEndpoint, headers).string()
            val config = parser.fromJson(rawConfig, DcgConfig::class.java) as DcgConfig
            return Pair(config, rawConfig)
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being logged and turned
            // into a null result.
            if (e is CancellationException) throw e
            Logger.error(e, "ConfigNetworkSource-${e.message}")
            return null
        }
    }
}
