/*
 * Fetches a JSON document from a URL with OkHttp and parses it with Gson into a
 * ScrubberThumbnailSet, wrapped in an RxJava Single. The client is built lazily with a user-agent
 * network interceptor, 600-second connect and read timeouts and an HTTP cache. Each fetch first
 * cancels every call on the client's dispatcher, so starting a request aborts earlier ones still
 * running. The response and its body are closed in a finally block whether parsing succeeds or
 * throws.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.content.Context
import com.privoza.delta.common.closeQuietly
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.UserAgentInterceptor
import com.privoza.delta.videoplayer.model.ScrubberThumbnailSet
import com.google.gson.Gson
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class DefaultScrubberThumbnailRepository(context: Context) : ScrubberThumbnailRepository {


    companion object {
        private const val TAG = "DefaultScrubberThumbailRepository"

        private const val CONNECT_TIMEOUT_IN_SECONDS = 600L
        private const val READ_TIMEOUT_IN_SECONDS = 600L
    }

    /**
     * Lazy, so the client and its cache are created on the first fetch or cancel, not when the
     * repository is constructed.
     */
    private val okHttpClient: OkHttpClient by lazy { createOkHttpClient(context) }
    private val gson = Gson()

    override fun getScrubberThumbnailSet(url: String): Single<ScrubberThumbnailSet> {
        // The fetch runs when the Single is subscribed, on the subscribing thread; a null result
        // from the callable reaches the subscriber as an error.
        return Single.fromCallable { fetchScrubberThumbnailSet(url) }
    }

    override fun cancelAllScrubberThumbnailSetRequests() = cancelAllScubberThumbnailSetNetworkRequests()

    //region OkHttp network methods
    private fun createOkHttpClient(context: Context): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClientBuilder.build()

        builder.addNetworkInterceptor(UserAgentInterceptor(DefaultUserAgentProvider(context)))

        builder.connectTimeout(CONNECT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        builder.readTimeout(READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)

        builder.cache(NetworkManagerImpl.createHttpCache(context.applicationContext))
        return builder.build()
    }

    private fun fetchScrubberThumbnailSet(url: String) : ScrubberThumbnailSet? {
        var response: Response? = null
        var responseBody: ResponseBody? = null

        // This cancels queued and running calls on this client, so a fetch still running fails in
        // execute and its Single errors.
        cancelAllScubberThumbnailSetNetworkRequests()

        try {
            response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
            responseBody = response?.body
            // A missing body gives null; otherwise the body's character stream is parsed directly.
            return responseBody?.let { gson.fromJson<ScrubberThumbnailSet>(it.charStream(), ScrubberThumbnailSet::class.java) }
        } finally {
            response.closeQuietly(TAG)
            responseBody.closeQuietly(TAG)
        }
    }

    private fun cancelAllScubberThumbnailSetNetworkRequests() {
        okHttpClient.dispatcher.cancelAll()
    }
    //endregion

}
