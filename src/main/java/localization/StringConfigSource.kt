package localization

import app.cache.refresh.NetworkSource
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the app's texts from the strings url of the config; the text is kept as it came, so
 * the value and the raw text are the same.
 */
class StringConfigSource(
    private val url: String,
    private val client: OkHttpClient
) : NetworkSource<String> {

    override suspend fun load(): String? = fetch()?.first

    /**
     * A failed request, an unsuccessful status or an empty body gives null.
     */
    override suspend fun fetch(): Pair<String, String>? {
        return try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                val raw = if (response.isSuccessful) response.body?.string() else null
                raw?.let { it to it }
            }
        } catch (e: Exception) {
            null
        }
    }
}
