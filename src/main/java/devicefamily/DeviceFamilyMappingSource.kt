package devicefamily

import app.cache.refresh.NetworkSource
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.result.mlp.DeviceFamilyMappingResult
import okhttp3.OkHttpClient
import okhttp3.Request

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
        return try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                val raw = if (response.isSuccessful) response.body?.string() else null
                raw?.let { (parser.fromJson(it, DeviceFamilyMappingResult::class.java) as DeviceFamilyMappingResult) to it }
            }
        } catch (e: Exception) {
            null
        }
    }
}
