/*
 * Builds a NetworkPreplayResponseRepository with its own HTTP cache, user-agent OkHttp client and
 * Gson parser, and hands it out as a Kotlin property delegate. Properties initialise in
 * declaration order, so each dependency is declared before the one that uses it, ending with
 * playbackRepository.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

import android.content.Context
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.UserAgentInterceptor
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import com.privoza.delta.videoplayer.model.vdms.truex.TrueXAdParameters
import com.privoza.delta.videoplayer.playback.preplay.network.GsonPreplayResponseParser
import com.privoza.delta.videoplayer.playback.preplay.network.OkHttpResponseExecutor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.reflect.KProperty
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class NetworkPreplayResponseRepositoryDelegate(context: Context) {

    val schedulerProvider = AppSchedulerProvider
    /**
     * Keeping only the application context avoids holding a shorter-lived context such as an
     * Activity.
     */
    val applicationContext: Context = context.applicationContext
    private val cache: Cache = NetworkManagerImpl.createHttpCache(applicationContext)
    private val userAgentInterceptor = UserAgentInterceptor(DefaultUserAgentProvider(applicationContext))
    private val okHttpClient = getOkHttpClient(cache, userAgentInterceptor)

    /**
     * Custom adapters handle TrueXAdParameters and PreplayResponse, and other types use Gson's
     * default reflection.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(TrueXAdParameters::class.java, TrueXAdParameters.TrueXAdParametersAdapter())
        .registerTypeAdapter(PreplayResponse::class.java, PreplayResponse.PreplayResponseConverter())
        .create()
    private val preplayResponseParser = GsonPreplayResponseParser(gson)
    private val preplayResponseExecutor = OkHttpResponseExecutor(okHttpClient)
    private val playbackRepository = NetworkPreplayResponseRepository(preplayResponseExecutor, preplayResponseParser)

    /**
     * Lets a caller write `val repo by NetworkPreplayResponseRepositoryDelegate(context)`, and
     * every read returns the single repository built in this delegate.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): NetworkPreplayResponseRepository {
        return playbackRepository
    }

    private fun getOkHttpClient(cache: Cache, userAgentInterceptor: UserAgentInterceptor): OkHttpClient {
        return OkHttpClientBuilder.build().apply {
            // As a network interceptor it runs on each request that actually goes to the network,
            // not on responses served from the cache.
            addNetworkInterceptor(userAgentInterceptor)
            // 600 seconds gives ten-minute connect and read timeouts.
            connectTimeout(600L, TimeUnit.SECONDS)
            readTimeout(600L, TimeUnit.SECONDS)
            cache(cache)
        }.build()
    }
}
