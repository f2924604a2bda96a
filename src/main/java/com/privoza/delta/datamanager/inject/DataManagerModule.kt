/*
 * Wires data-manager bindings into Dagger. The content service interface resolves to its
 * configured implementation, and the bus and video repository are built once per component. A
 * named Retrofit gets a copy of the shared HTTP client with interceptors stacked in a fixed order,
 * and feature flags control two of them.
 */
package com.privoza.delta.datamanager.inject

import android.app.Application
import android.text.TextUtils
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.ConfiguredContentService
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.DataManagerBridge
import com.privoza.delta.datamanager.repository.DataManagerVideoRepository
import com.privoza.delta.datamanager.repository.VideoDataRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.CountryCodeInterceptor
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.LocationInterceptor
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.UserAgentInterceptor
import com.squareup.otto.Bus
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@Module
abstract class DataManagerModule {

    /**
     * Injecting ContentService yields ConfiguredContentService, which Dagger must be able to
     * construct.
     */
    @Binds
    abstract fun bindContentService(service: ConfiguredContentService): ContentService

    companion object {

        @ApplicationScope
        @Provides
        fun provideBus(): Bus {
            return Bus()
        }

        /**
         * Scoped, so every consumer shares one repository around the same NetworkManager Single.
         */
        @ApplicationScope
        @Provides
        fun provideVideoDataRepository(
            networkManager: Single<NetworkManager>,
            schedulerProvider: SchedulerProvider
        ): VideoDataRepository {
            return DataManagerVideoRepository(networkManager, schedulerProvider)
        }

        /**
         * Unscoped, yet every call hands back the same DataManagerBridge reference, because it is
         * returned as is and not constructed.
         */
        @Provides
        fun provideDataManager(): DataManager {
            return DataManagerBridge
        }

        /**
         * Consumers must request Retrofit under this name. Because it is unscoped, each injection
         * builds a fresh client and Retrofit.
         */
        @Provides
        @JvmStatic
        @Named(CONTENT_SERVICE_RETROFIT)
        fun provideRetrofit(
            application: Application,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            callAdapterFactory: CallAdapter.Factory,
            accessTokenKeyInterceptor: JwtAccessTokenKeyInterceptor,
            featureFlagReader: FeatureFlagReader
        ): Retrofit {
            // newBuilder copies the injected client's settings and shares its connection pool, so
            // interceptors are added only to this copy. OkHttp runs them in the order they are
            // added.
            val clientBuilder = client.newBuilder()
                .addInterceptor(UserAgentInterceptor(DefaultUserAgentProvider(application)))

            // Read once at build time, so changing the flag later affects only Retrofit instances
            // built afterwards.
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE)) {
                clientBuilder.addInterceptor(LocationInterceptor(application))
            }

            clientBuilder.addInterceptor(accessTokenKeyInterceptor)
                .addInterceptor(CountryCodeInterceptor)
                .addInterceptor { chain ->
                    // Adds the DMA override from the feature flag, only when it is a plain number
                    val dmaHeaderValue =
                        featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.OVERRIDE_DMA_FOR_LIVE_STREAMS)

                    // This flag, unlike the location one, is read on every request.
                    val requestBuilder = chain.request().newBuilder()

                    if (dmaHeaderValue.isNotEmpty()) {

                        // With " 501 ", the value trims to "501" and the header is added. With
                        // "50a", no header is added. With "   ", the value passes isNotEmpty but
                        // trims to empty, so no header is added.
                        val isHeaderValueValid =
                            dmaHeaderValue.trim().let { dma ->
                                !TextUtils.isEmpty(dma) && TextUtils.isDigitsOnly(dma)
                            }

                        if (isHeaderValueValid) {
                            requestBuilder.addHeader(
                                "X-User-Dma",
                                dmaHeaderValue.trim()
                            )
                        }
                    }

                    chain.proceed(requestBuilder.build())
                }

            return Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(clientBuilder.build())
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build()
        }
    }
}
