package http

import com.briridor.common.utility.Logger2
import com.briridor.common.utility.SdkSettings
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The default dispatcher is a fixed pool of maxConcurrentReads threads, created anew for each
 * instance.
 */
internal class RemoteSizeFetcher(
    maxConcurrentRequests: Int = 5,
    maxConcurrentReads: Int = 5,
    private val dispatcher: CoroutineDispatcher =
        Executors.newFixedThreadPool(maxConcurrentReads).asCoroutineDispatcher(),
    interceptor: Interceptor? = null
) {
    private val client = OkHttpClient.Builder().run {
        if (interceptor != null) {
            addInterceptor(interceptor)
        }
        build()
    }.apply {
        // Limits how many enqueued calls this client runs at once; the rest wait in OkHttp's
        // queue.
        this.dispatcher.maxRequests = maxConcurrentRequests
    }

    // Extra headers added to every request, or null when none are configured.
    private val headers: Map<String, String>? =
        SdkSettings.getPropertiesConfigOrDefault().getHeaders()?.let { bundle ->
            if (bundle.isEmpty) return@let null
            // Bundle entries whose value is not a non-null string are skipped.
            HashMap<String, String>().apply {
                for (key in bundle.keySet()) {
                    bundle.getString(key)?.let { put(key, it) }
                }
            }
        }

    /**
     * Parse the Content-Length header of [response].
     * If the request failed or the header is missing, 0 is returned.
     *
     * @throws IOException if the header is not a valid number.
     * @return The parsed content-length header
     */
    fun parseContentLength(response: Response): Long {
        try {
            if (response.isSuccessful) {
                // A value of zero or less is logged but still returned as is, so callers may get a
                // non-positive size.
                return response.header("Content-Length")?.toLong()?.also {
                    if (it <= 0) {
                        Logger2.instance.log("Expected size from Content-Length request was invalid. Response: ${response.headers},  URL: ${response.request.url}")
                    }
                } ?: run {
                    Logger2.instance.log("Missing Content-Length property in Response: ${response.headers}, URL: ${response.request.url}")
                    0L
                }
            } else {
                Logger2.instance.log("HEAD request failed with HTTP error code ${response.code}, URL: ${response.request.url}")
                return 0L
            }
        } catch (e: NumberFormatException) {
            // A malformed number becomes an IOException, so callers handle one exception type for
            // network and parse errors.
            throw IOException("Invalid Content-Length found. Response: ${response.headers},  URL: ${response.request.url}", e)
        }
    }

    /**
     * Parse the total size from the Content-Range header of [response].
     * If the request failed or the header is missing or malformed, 0 is returned.
     *
     * @throws IOException if the size is not a valid number.
     */
    fun parseContentRangeSize(response: Response): Long {
        try {
            if (response.isSuccessful) {
                return response.header("Content-Range")?.let { contentRange ->
                    contentRange.split("/").let { split ->
                        if (split.size == 2) {
                            // For example, "bytes 1-1/5000" splits into "bytes 1-1" and "5000",
                            // giving 5000. An unknown total such as "*" fails here and becomes an
                            // IOException.
                            split[1].toLong().also {
                                if (it <= 0) {
                                    Logger2.instance.log("Expected size from Content-Range request was invalid. Response: ${response.headers},  URL: ${response.request.url}")
                                }
                            }
                        } else {
                            Logger2.instance.log("Unexpected format for Content-Range property ($contentRange) in Response: ${response.headers}, URL: ${response.request.url}")
                            0L
                        }
                    }
                } ?: run {
                    Logger2.instance.log("Missing Content-Range property in Response: ${response.headers}, URL: ${response.request.url}")
                    0L
                }
            } else {
                Logger2.instance.log("GET Range request failed with HTTP error code ${response.code}, URL: ${response.request.url}")
                return 0L
            }
        } catch (e: NumberFormatException) {
            // This turns the NumberFormatException from the total into an IOException, matching
            // parseContentLength.
            throw IOException("Invalid Content-Range found. Response: ${response.headers},  URL: ${response.request.url}", e)
        }
    }

    /**
     * Perform a HEAD request to [url] and parse resulting content-length.
     *
     * @return The parse content-length header or 0.
     */
    suspend fun fetchContentLength(url: String): Long {
        val request = Request.Builder()
            .head()
            .url(url)
            .apply {
                // The configured extra headers are added to every request. addHeader adds a value
                // without replacing any existing one.
                headers?.forEach { addHeader(it.key, it.value) }
            }
            .build()
        val call = client.newCall(request)

        // The use block closes the response even if parsing throws.
        return call.await().use { response ->
            parseContentLength(response)
        }
    }

    /**
     * Perform a HEAD request to [url] with the Range header set to 1 to retrieve the Content-Range value in
     * response to get the total expected size of the file in question.
     *
     * @return The parse content-size or 0.
     */
    suspend fun fetchRangeSize(url: String): Long {
        val request = Request.Builder()
            .head()
            .url(url)
            .addHeader("Range", "bytes=1-1")
            .apply {
                headers?.forEach { addHeader(it.key, it.value) }
            }
            .build()
        val call = client.newCall(request)

        // The use block closes the response whether parsing returns or throws.
        return call.await().use { response ->
            parseContentRangeSize(response)
        }
    }
}
