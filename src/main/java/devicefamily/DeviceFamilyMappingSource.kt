package devicefamily

import app.cache.refresh.NetworkSource
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.result.mlp.DeviceFamilyMappingResult
import localization.StringConfigSource
import okhttp3.OkHttpClient

/**
 * Downloads the device-family mapping from the url the config names and parses it.
 */
class DeviceFamilyMappingSource(
    private val parser: JsonConverter,
    private val client: OkHttpClient,
    private val url: String
) : NetworkSource<DeviceFamilyMappingResult> {

    override suspend fun load(): DeviceFamilyMappingResult? = fetch()?.first

    /**
     * Returns the parsed mapping together with its raw text so the cache can store the text; any
     * network, status or parse failure gives null.
     */
    override suspend fun fetch(): Pair<DeviceFamilyMappingResult, String>? {
        val raw = StringConfigSource(url, client).load() ?: return null
        return try {
            (parser.fromJson(raw, DeviceFamilyMappingResult::class.java) as DeviceFamilyMappingResult) to raw
        } catch (e: Exception) {
            null
        }
    }
}
