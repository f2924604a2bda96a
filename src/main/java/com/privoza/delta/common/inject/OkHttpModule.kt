/*
 * Provides the HTTP cache, an OkHttpClient, an OkHttpClient.Builder and a logging interceptor that
 * forwards OkHttp's log lines to Timber. The client and the builder both start from
 * OkHttpClientBuilder.build() and get the same cache, 60-second connect and read timeouts and
 * interceptor. The logging level is fixed at NONE, so the interceptor is installed but writes
 * nothing.
 */
package com.privoza.delta.common.inject

import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.inject.ApplicationScope
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

private const val TIME_OUT_IN_SECOND = 60L

@Module
class OkHttpModule(
    private val rootCacheDir: File?,
    private val cacheSubDir: String
) {

    @ApplicationScope
    @Provides
    fun provideOkHttpCache() = Cache(File(rootCacheDir, cacheSubDir), 10L * 1024 * 1024)

    @ApplicationScope
    @Provides
    fun provideOkHttpClient(
        cache: Cache?,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Same setup as the builder provider below, so keep the two in step when changing timeouts
        // or interceptors.
        return OkHttpClientBuilder.build().apply {
            cache(cache)
            connectTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
            readTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
            addInterceptor(loggingInterceptor)
        }.build()
    }

    @ApplicationScope
    @Provides
    fun provideOkHttpClientBuilder(
        cache: Cache?,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient.Builder {
        // Returned unbuilt so callers can add settings. Being application-scoped, one builder
        // instance is shared, and changes made by one caller are visible to later ones.
        return OkHttpClientBuilder.build().apply {
            cache(cache)
            connectTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
            readTimeout(TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
            addInterceptor(loggingInterceptor)
        }
    }

    @Module
    companion object {
        const val CACHE_SUBDIR = "okhttp_cache"

        @Provides
        @JvmStatic
        fun provideHttpLoggingLevel(): HttpLoggingInterceptor.Level {
            return HttpLoggingInterceptor.Level.NONE
        }

        @JvmStatic
        @Provides
        @Reusable
        fun providesHttpLoggingInterceptor(loggingLevel: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
            return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Timber.tag("Okhttp").d(message)
                }
            }).apply {
                level = loggingLevel
            }
        }
    }
}
