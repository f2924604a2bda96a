package dalvolio

import app.cache.refresh.NetworkSource
import app.util3.suspendRunCatching
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.DalvoLio
import logging.Logger

class RemoteDalvoLioSource(
    private val service: ConfigService,
    private val parser: JsonConverter,
    private val dcgConfig: DcgConfig,
) : NetworkSource<DalvoLio> {

    private val headers by lazy { mapOf("x-api-config-key" to "API_CONFIG_KEY_PLACEHOLDER") }

    override suspend fun load(): DalvoLio? {
        return fetch()?.first
    }

    /**
     * Returns the parsed config together with its raw text so a cache store can persist the exact
     * text.
     */
    override suspend fun fetch(): Pair<DalvoLio, String>? {
        // Without a config location in dcgConfig there is nothing to fetch
        val location = dcgConfig.iapConfigs?.config ?: return null
        // Any network, read or parse failure is logged and yields null; a cancellation is rethrown.
        return suspendRunCatching({
            val raw = service.getRawConfig(location, headers)
            val text = raw.string()
            val config = parser.fromJson(text, DalvoLio::class.java) as DalvoLio
            config to text
        }) { e ->
            Logger.warn(e, "RemoteDalvoLioSource-${e.message}")
            null
        }
    }
}
