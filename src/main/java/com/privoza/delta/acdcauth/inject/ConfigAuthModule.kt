/*
 * Turns the auth part of one DcgConfig into bindings for the auth graph. The network and
 * premium-package maps are built once per application scope, while the strings and config objects
 * are Reusable and may be read again. A missing string becomes empty, a missing list or map leaves
 * its map empty, and the timeout falls back to the constant.
 */
package com.privoza.delta.acdcauth.inject

import android.app.Application

import com.privoza.delta.acdcauth.data.AuthNetwork
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.MvpdSubscription
import com.privoza.delta.configuration.models.TempPreflightDegradation
import com.privoza.delta.configuration.models.torlerio.TorleRio
import com.privoza.delta.inject.ApplicationScope

import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.util.HashMap

/**
 * Takes the auth settings from the config it is built with, so one component sees one config
 * snapshot.
 */
@Module
class ConfigAuthModule(private val configProvider: DcgConfig) {

    /**
     * A getter, not a stored value: every provider call reads authOrDefault from the config again.
     */
    private val auth get() = configProvider.authOrDefault

    /**
     * The configured networks by name, each with the networks authorized alongside it.
     */
    @Provides
    @AcdcNetworks
    @ApplicationScope
    fun provideAcdcNetworks(): HashMap<String, AuthNetwork> = HashMap<String, AuthNetwork>().apply {
        // Null networks leave the map empty; a network without additionally authorized networks
        // gets an empty array, never null.
        auth.networks?.forEach { (name, network) ->
            put(name, AuthNetwork(network.resourceId, network.additionalAuthorizedNetworks.orEmpty().toTypedArray()))
        }
    }

    /**
     * The premium packages by sku; a package authorizes no further networks.
     */
    @Provides
    @ApplicationScope
    fun providePremiumPackages(): HashMap<String, AuthNetwork> = HashMap<String, AuthNetwork>().apply {
        // HashMap put keeps the last package for a repeated sku, e.g. two packages with sku "a"
        // leave only the second.
        auth.premiumPackages?.forEach { premiumPackage ->
            put(premiumPackage.sku, AuthNetwork(premiumPackage.resourceId, emptyArray()))
        }
    }

    @Provides
    @Reusable
    fun provideApiKeyProvider(context: Application): ApiKeyProvider = ApiKeyProvider(configProvider, context)

    /**
     * Returns whatever the config holds under the key "auth"; this module adds no fallback.
     */
    @Provides
    @ConfigAuthApi
    @Reusable
    fun provideConfigAuthApi(): Api = configProvider.getApi("auth")

    /**
     * In seconds; 60 when the config gives none.
     */
    @Provides
    @AcdcDefaultServerTimeOut
    @Reusable
    fun provideDefaultServerTimeout(): Long = configProvider.defaultServerTimeoutSeconds ?: DEFAULT_SERVER_TIMEOUT_SECONDS

    /**
     * A null requestor id becomes an empty string, and the two success values below do the same.
     */
    @Provides
    @AuthRequestorId
    @Reusable
    fun provideRequestorId(): String = auth.requestorId.orEmpty()

    @Provides
    @Reusable
    fun provideRequiredMvpdNetworks(): MvpdSubscription = configProvider.mvpdSubscription

    @Provides
    @AuthSuccessUri
    @Reusable
    fun provideSuccessUri(): String = auth.ctSigninSuccessUri.orEmpty()

    @Provides
    @AuthSuccessUrl
    @Reusable
    fun provideSuccessUrl(): String = auth.mvpdSigninSuccessUrl.orEmpty()

    /**
     * Read through auth, so the value reflects authOrDefault at call time.
     */
    @Provides
    @Reusable
    fun provideTempPreflightDegradation(): TempPreflightDegradation = auth.tempPreflightDegradation

    @Provides
    @AuthTorleRio
    @Reusable
    fun provideTorleRio(): TorleRio = auth.torleRio

    private companion object {
        const val DEFAULT_SERVER_TIMEOUT_SECONDS = 60L
    }
}
