/*
 * Assembles OkHttp client parts: a disk cache under a subdirectory of cacheDir, a logging
 * interceptor that forwards each line to the app logger tagged "Okhttp", and a client with
 * 60-second connect and read timeouts. The cache and interceptor are built first and then passed
 * into createClient or createClientBuilder, which both start from OkHttpClientFactory's
 * Context-based builder.
 */
package app.di6

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import logging.Logger2
import app.network.OkHttpClientFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientFactory(private val cacheDir: File?, private val cacheSubDir: String) {
    fun createCache(): Cache {
        // The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes; with a null cacheDir,
        // java.io.File resolves cacheSubDir as a relative path.
        return Cache(File(cacheDir, cacheSubDir), 10L * 1024 * 1024)
    }

    /**
     * A null cache is passed straight to OkHttp, which then does no response caching.
     */
    fun createClient(cache: Cache?, context: Context, loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClientFactory.createClientBuilder(context)
            .cache(cache)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * Same settings as createClient but unbuilt, so callers can add more before build().
     */
    fun createClientBuilder(cache: Cache?, context: Context, loggingInterceptor: HttpLoggingInterceptor): OkHttpClient.Builder {
        return OkHttpClientFactory.createClientBuilder(context)
            .cache(cache)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
    }

    companion object {
        @JvmStatic
        fun defaultLevel() = HttpLoggingInterceptor.Level.NONE

        @JvmStatic
        fun createLoggingInterceptor(loggingLevel: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
            return HttpLoggingInterceptor(OkHttpLogger()).apply {
                level = loggingLevel
            }
        }

        class OkHttpLogger : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Logger2.appLogger.tag("Okhttp").log(message)
            }
        }
    }
}
