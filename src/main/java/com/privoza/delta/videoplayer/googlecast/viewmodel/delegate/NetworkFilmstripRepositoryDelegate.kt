/*
 * Builds an OkHttp client, a Gson converter and a Retrofit instance from the application context,
 * and from them creates a NetworkFilmstripRepository. Properties initialise top to bottom, so the
 * cache and interceptor exist before the client, the client before Retrofit, and Retrofit before
 * the service and repository. The companion keeps the first instance built, so later calls to from
 * return it. getValue lets callers bind the repository with by.
 */
package com.privoza.delta.videoplayer.googlecast.viewmodel.delegate

import android.content.Context

import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.UserAgentInterceptor
import com.privoza.delta.videoplayer.playback.repository.FilmstripRepository
import com.privoza.delta.videoplayer.playback.repository.FilmstripService
import com.privoza.delta.videoplayer.playback.repository.NetworkFilmstripRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import kotlin.reflect.KProperty

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds its own network stack from the application context and exposes a shared
 * [NetworkFilmstripRepository] that can be used as a property delegate.
 */
class NetworkFilmstripRepositoryDelegate(context: Context) {

    /**
     * Only the application context is kept, so the instance cached in the companion holds no
     * activity.
     */
    private val applicationContext = context.applicationContext

    private val cache = NetworkManagerImpl.createHttpCache(applicationContext)
    private val userAgentInterceptor = UserAgentInterceptor(DefaultUserAgentProvider(applicationContext))

    private val okHttpClient = getOkHttpClient(cache, userAgentInterceptor)

    private val gson: Gson = GsonBuilder().create()

    /**
     * Retrofit's build fails without a base URL. The RxJava2 adapter lets service methods return
     * RxJava 2 types, and Gson converts response bodies.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://google.com")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()

    private val filmstripService = retrofit.create(FilmstripService::class.java)

    val repository = NetworkFilmstripRepository(filmstripService, AppSchedulerProvider)

    companion object {
        private var delegate: NetworkFilmstripRepositoryDelegate? = null

        // The context is used only when no instance exists yet; every later call returns the
        // stored instance and ignores its argument.
        fun from(context: Context): NetworkFilmstripRepositoryDelegate {
            return delegate ?: NetworkFilmstripRepositoryDelegate(context)
                .apply { delegate = this }
        }
    }


    private fun getOkHttpClient(cache: Cache, userAgentInterceptor: UserAgentInterceptor): OkHttpClient {
        // OkHttpClientBuilder.build() supplies a builder that this block configures before the
        // final build produces the client.
        return OkHttpClientBuilder.build().apply {
            addNetworkInterceptor(userAgentInterceptor)
            connectTimeout(600, TimeUnit.SECONDS)
            readTimeout(600, TimeUnit.SECONDS)
            cache(cache)
        }.build()
    }

    /**
     * Lets a caller write val repo by NetworkFilmstripRepositoryDelegate.from(ctx); every read
     * returns the same repository, whatever the owner or property.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): FilmstripRepository = repository
}
