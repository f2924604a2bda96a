package com.privoza.delta.configuration.repository.strings

import com.privoza.delta.common.source.NetworkSource
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the app's texts from the strings url of the config; the text is kept as it came, so
 * the data and the raw response are the same.
 */
class StringsNetworkSource(
    private val url: String,
    private val client: OkHttpClient
) : NetworkSource<String> {

    override suspend fun getData(): String? {
        return getDataAndRawResponse()?.first
    }

    /**
     * A failed request, an unsuccessful status or an empty body gives null.
     */
    override suspend fun getDataAndRawResponse(): Pair<String?, String>? {
        return try {
            val request = Request.Builder().url(url).build()
            client.newCall(request).execute().use { response ->
                val rawResponse = if (response.isSuccessful) response.body?.string() else null
                rawResponse?.let { Pair(it, it) }
            }
        } catch (e: Exception) {
            null
        }
    }
}
