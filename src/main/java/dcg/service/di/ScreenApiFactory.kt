/*
 * Builds the Retrofit service for the screen content API from the shared configuration.
 * createScreenService reads the config synchronously and looks up the "content" API entry. It then
 * adds interceptors to the caller's OkHttp builder in a fixed order: user agent, optional location
 * gating, access token, country code, the private header interceptor, and basic HTTP logging when
 * LoggingConfig reports debug. The header interceptor adds the API key to every request, plus a
 * DMA header when a feature flag holds digits.
 */
package dcg.service.di

import android.content.Context
import android.text.TextUtils
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.DcgConfig
import com.valroto.data.dcg.service.ApiScreenService
import app.network3.CountryCodeInterceptor
import app.network3.LocationGatingInterceptor
import app.network3.UserAgentInterceptor
import app.network3.UserAgentProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import app.auth2.AccessTokenInterceptor
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import app.config5.ApiKeyResolver
import app.config5.LoggingConfig
import logging.Logger2
import config.mapping.ConfigRepository
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

class ScreenApiFactory constructor() {

    fun createScreenService(
        builder: OkHttpClient.Builder,
        dcgConfigRepository: ConfigRepository,
        converterFactory: Converter.Factory,
        context: Context,
        featureFlagReader: FeatureFlagReader,
        velsaVioAccessTokenKeyInterceptor: AccessTokenInterceptor
    ): ApiScreenService {

        val dcgConfig = dcgConfigRepository.getConfigSync2()
        // Throws a NullPointerException if the config has no "content" entry; its baseUrl becomes
        // the Retrofit base URL.
        val api = dcgConfig.getApi("content")!!
        builder.addInterceptor(UserAgentInterceptor(UserAgentProvider(context)))

        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE)) {
            builder.addInterceptor(
                LocationGatingInterceptor(
                    context
                )
            )
        }

        builder.addInterceptor(velsaVioAccessTokenKeyInterceptor)

        builder.addInterceptor(CountryCodeInterceptor)

        // Added after the token and country-code interceptors, so OkHttp runs it after them on
        // each request.
        builder.addInterceptor(HeadersInterceptor(dcgConfig, context, api, featureFlagReader))

        // Added last; BASIC level records only request and response lines, not headers or bodies.
        if (LoggingConfig.getInstance().isDebug()) {
            val httpLoggingInterceptor = HttpLoggingInterceptor(LogLogger)
                .setLevel(HttpLoggingInterceptor.Level.BASIC)
            builder.addInterceptor(httpLoggingInterceptor)
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(api.baseUrl)
            .client(builder.build())
            .addConverterFactory(converterFactory)
            .build()

        return retrofit.create(ApiScreenService::class.java)
    }

    private object LogLogger : HttpLoggingInterceptor.Logger {

        override fun log(message: String) {
            Logger2.AppLogger.tag("ScreensApi")
                .log(message)
        }
    }

    private class HeadersInterceptor constructor(
        private val config: DcgConfig,
        private val context: Context,
        private val api: Api,
        private val featureFlagReader: FeatureFlagReader
    ) : Interceptor {

        @Throws(IOException::class) override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val requestBuilder = request.newBuilder()
            // A new ApiKeyResolver is created on each request, so the key is resolved per call
            // from the config and API entry.
            requestBuilder.addHeader("X-Api-Key", ApiKeyResolver(config, context).getApiKey(api))

            val sDMA = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.OVERRIDE_DMA_FOR_LIVE_STREAMS)

            // Example: a flag value of " 501 " is trimmed and sent as "501", while an empty value,
            // "   " or "50a" adds no header.
            if (!TextUtils.isEmpty(sDMA) && !TextUtils.isEmpty(sDMA.trim()) && TextUtils.isDigitsOnly(
                    sDMA.trim()
                )
            )
                requestBuilder.addHeader("X-User-Dma", sDMA.trim())

            return chain.proceed(requestBuilder.build())
        }
    }
}
