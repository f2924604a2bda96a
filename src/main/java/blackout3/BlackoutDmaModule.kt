/*
 * Builds the Retrofit DmaApiService used for blackout and DMA lookups, and resolves the content
 * key from configuration. provideDmaApiService assembles an OkHttp client with connect and read
 * timeouts, adds interceptors only when DMA2 integration is on, then binds the client to a fixed
 * base URL with Gson conversion and RxJava2 call adapters. ApiKeyInterceptor adds the key header
 * to each request passing through that client.
 */
package blackout3

import android.content.Context
import app.config5.ApiKeyResolver
import app.config5.OkHttpClientProvider
import app.features.FeatureKey
import app.network3.LocationGatingInterceptor
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.inject.ProfileComponentAccess
import com.privoza.delta.network.blackoutdma.network.DmaApiService
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

abstract class BlackoutDmaModule {
    companion object {
        private const val BASE_URL = "https://api.media.example/"
        private const val API_KEY_HEADER = "x-api-key"
        private const val CONTENT_KEY = "content"
        private const val TIMEOUT_SECONDS: Long = 60

        /**

         * Get retrofit api service

         *

         * @param applicationContext application context

         * @param apiKey  api key. It is sent only when isDma2IntegrationEnabled is true

         * @return DmaApiService

         */
        fun provideDmaApiService(applicationContext: Context,
                                 apiKey: String,
                                 isDma2IntegrationEnabled: Boolean): DmaApiService {
            // Both timeouts use TIMEOUT_SECONDS, so a call may wait up to 60 seconds to connect
            // and up to 60 seconds on a read.
            val okBuilder = OkHttpClientProvider.newHttpClientBuilder(applicationContext)
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            val profileComponent = ProfileComponentAccess.getComponent(applicationContext)
            val featureFlags = profileComponent.featureFlags()
            // With the flag off, requests go out with neither location gating nor the x-api-key
            // header, and apiKey is unused.
            if (isDma2IntegrationEnabled) {
                if (featureFlags.isEnabled(FeatureKey.IS_LOCATION_GATING_AVAILABLE)) {
                    // This is added before the key interceptor, so in OkHttp's
                    // application-interceptor order it sees each request first.
                    okBuilder.addInterceptor(LocationGatingInterceptor(applicationContext))
                }
                okBuilder.addInterceptor(ApiKeyInterceptor(apiKey))
            }
            val okhttpClient = okBuilder.build()
            val retrofit = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okhttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            return retrofit.create(DmaApiService::class.java)
        }

        /**
         * Looks up the key named content through ApiKeyResolver; the result may be null.
         */
        fun loadConfigContent(context: Context, config: DcgConfig): String? {
            return ApiKeyResolver(config, context).getApiKeyByName(CONTENT_KEY)
        }

        class ApiKeyInterceptor(private val apiKey: String?) : Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {

                // addHeader appends rather than replaces, so an x-api-key header already on the
                // request would be kept alongside this one.
                val newRequest = chain.request()
                        .newBuilder()
                        .addHeader(API_KEY_HEADER, apiKey)
                        .build()
                return chain.proceed(newRequest)
            }
        }
    }
}
