package errormapping

import app.cache.refresh.NetworkSource
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.ErrorMapping
import localization.StringConfigSource
import okhttp3.OkHttpClient

/**
 * Downloads the error mapping from the url the config names and parses it.
 */
class ErrorMappingSource(
    private val parser: JsonConverter,
    private val client: OkHttpClient,
    private val url: String
) : NetworkSource<ErrorMapping> {

    override suspend fun load(): ErrorMapping? = fetch()?.first

    /**
     * Returns the parsed mapping together with its raw text so the cache can store the text; any
     * network, status or parse failure gives null.
     */
    override suspend fun fetch(): Pair<ErrorMapping, String>? {
        val raw = StringConfigSource(url, client).load() ?: return null
        return try {
            (parser.fromJson(raw, ErrorMapping::class.java) as ErrorMapping) to raw
        } catch (e: Exception) {
            null
        }
    }
}
