/*
 * Builds the Retrofit ApiScreenService for the "content" API entry of the config, which is read
 * synchronously once when the service is provided. Interceptors are added to the injected
 * OkHttpClient.Builder in a fixed order: user agent, location when its flag is on, access token,
 * country code, an inline API-key and DMA header interceptor, then debug logging. OkHttp runs
 * application interceptors in the order they were added, so the logger, added last, sees the
 * headers that the earlier ones set.
 */
package com.privoza.delta.inject.api

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.DcgEnvironment
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.CountryCodeInterceptor
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.LocationInterceptor
import com.privoza.delta.network.UserAgentInterceptor
import com.valroto.data.dcg.service.ApiScreenService
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Provides the Retrofit service for the screens (content) API.
 */
@Module
@StabilityInferred(parameters = 0)
public class FoxApiServiceModule {

  @ApplicationScope
  @Provides
  fun provideApiScreenService(
    builder: OkHttpClient.Builder,
    dcgConfigRepository: DcgConfigRepository,
    converterFactory: Converter.Factory,
    @ApplicationContext context: Context,
    featureFlagReader: FeatureFlagReader,
    accessTokenKeyInterceptor: JwtAccessTokenKeyInterceptor
  ): ApiScreenService {
    val dcgConfig = dcgConfigRepository.configSync
    // The !! throws a NullPointerException during provision if the config has no "content" entry.
    // The result supplies both the base URL and the API key lookup.
    val api = dcgConfig.getApi("content")!!
    builder.addInterceptor(
      UserAgentInterceptor(
        DefaultUserAgentProvider(context)
      )
    )
    // The flag is read only once, when the client is built, so toggling it later does not add or
    // remove LocationInterceptor.
    if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE)) {
      builder.addInterceptor(LocationInterceptor(context))
    }
    builder.addInterceptor(accessTokenKeyInterceptor)
    builder.addInterceptor(CountryCodeInterceptor)
    builder.addInterceptor(object : Interceptor {
      override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // A new ApiKeyProvider is built on every request, using the config captured when the
        // service was provided.
        requestBuilder.addHeader(
          "X-Api-Key",
          ApiKeyProvider(
            dcgConfig, context
          ).getApiKey(api)
        )
        // This flag is read on every request, so a changed override applies without rebuilding the
        // client.
        val dmaValue = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.OVERRIDE_DMA_FOR_LIVE_STREAMS)
        if (!TextUtils.isEmpty(dmaValue)) {
          // The trim strips any character at or below space, so " 501\n" becomes "501" and is
          // sent. A value such as "50a", or one that is only whitespace, adds no header.
          val sanitizedDmaValue = dmaValue.trim { it <= ' ' }
          if (!TextUtils.isEmpty(sanitizedDmaValue) && TextUtils.isDigitsOnly(sanitizedDmaValue)) {
            requestBuilder.addHeader("X-User-Dma", sanitizedDmaValue)
          }
        }
        return chain.proceed(requestBuilder.build())
      }
    })
    // BASIC level logs request and response lines only, tagged "ScreensApi".
    if (DcgEnvironment.getEnv().isDebugLoggingEnabled) {
      builder.addInterceptor(
        HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
          override fun log(message: String) {
            Timber.tag("ScreensApi").d(message)
          }
        }).setLevel(HttpLoggingInterceptor.Level.BASIC))
    }
    val retrofit = Retrofit.Builder()
      .baseUrl(api.baseUrl)
      .client(builder.build())
      .addConverterFactory(converterFactory)
      .build()
    return retrofit.create(ApiScreenService::class.java)
  }
}
