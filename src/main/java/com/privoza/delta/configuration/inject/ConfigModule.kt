/*
 * Binds config interfaces to their implementations and builds the config network stack. The
 * config, DalvoLio status and IAP flow config Singles are all taken from the repository or
 * manager. The named OkHttpClient feeds the Retrofit ConfigService, whose base URL comes from
 * FrontDoorPlugin.
 */
package com.privoza.delta.configuration.inject

import android.content.Context

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.DcgConfigManagerImpl
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagSource
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.models.IapFlowConfigStatus
import com.privoza.delta.configuration.repository.ConfigPersistence
import com.privoza.delta.configuration.repository.DcgConfigPersistence
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.DalvoLioRepository
import com.privoza.delta.configuration.repository.DalvoLioRepositoryImpl
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.inject.ApplicationScope
import com.google.gson.Gson

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.Single

import javax.inject.Named

import kotlin.jvm.JvmStatic

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal abstract class ConfigModule {

    /**
     * This binding and the next two are unscoped, so each injection gets a new instance unless the
     * implementation class carries its own scope.
     */
    @Binds
    abstract fun bindDalvoLioRepository(dalvoLioRepositoryImpl: DalvoLioRepositoryImpl): DalvoLioRepository

    @Binds
    abstract fun bindDcgConfigManager(dcgConfigManagerImpl: DcgConfigManagerImpl): DcgConfigManager

    @Binds
    abstract fun bindDcgConfigPersistence(dcgConfigPersistence: DcgConfigPersistence): ConfigPersistence

    /**
     * Scoped, so every ConfigFeatureFlagsInitializer injection in this component shares one
     * ConfigFeatureFlagSource.
     */
    @ApplicationScope
    @Binds
    abstract fun bindConfigFeatureFlagsWriter(configFeatureFlagSource: ConfigFeatureFlagSource): ConfigFeatureFlagsInitializer

    @Module
    companion object {

        /**
         * Unscoped, so each injection reads configWhenReady anew.
         */
        @Provides
        @JvmStatic
        fun provideDcgConfig(dcgConfigRepository: DcgConfigRepository): Single<DcgConfig> =
            dcgConfigRepository.configWhenReady

        @Provides
        @JvmStatic
        fun provideDalvoLio(dcgConfigManager: DcgConfigManager): Single<DalvoLioStatus> =
            dcgConfigManager.dalvoLio

        /**
         * Always passes the application context, so the request does not hold a shorter-lived
         * Context.
         */
        @Provides
        @JvmStatic
        fun provideIapFlowConfig(
            dcgConfigManager: DcgConfigManager,
            @ApplicationContext context: Context
        ): Single<IapFlowConfigStatus> =
            dcgConfigManager.getIapFlowConfig(context)

        /**
         * The name keeps this client apart from other OkHttpClient bindings, so ConfigService gets
         * this one.
         */
        @Provides
        @JvmStatic
        @Named("OkHttpClient_Config")
        fun provideConfigOkHttpClient(buildConfigProvider: BuildConfigProvider): OkHttpClient =
            OkHttpClientBuilder.build().apply {
                // Outside mock builds, only MODERN_TLS is allowed, which rules out cleartext and
                // older TLS. Mock builds keep OkHttp's default specs, which also permit cleartext.
                if (!buildConfigProvider.isMock) {
                    connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
                }
            }.build()

        /**
         * createAsync makes each Single run its call through OkHttp's enqueue instead of blocking
         * the subscribing thread. Retrofit's baseUrl throws IllegalArgumentException if
         * configBaseUrl's path does not end in "/".
         */
        @Provides
        @JvmStatic
        fun provideConfigService(
            gson: Gson,
            frontDoorPlugin: FrontDoorPlugin,
            @Named("OkHttpClient_Config") client: OkHttpClient
        ): ConfigService =
            Retrofit.Builder()
                .baseUrl(frontDoorPlugin.configBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(ConfigService::class.java)
    }
}
