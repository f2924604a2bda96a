package errormapping

import app.cache.refresh.NetworkSource
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.ErrorMapping
import okhttp3.OkHttpClient
import okhttp3.Request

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
        return try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                val raw = if (response.isSuccessful) response.body?.string() else null
                raw?.let { (parser.fromJson(it, ErrorMapping::class.java) as ErrorMapping) to it }
            }
        } catch (e: Exception) {
            null
        }
    }
}
