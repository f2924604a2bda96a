/*
 * Supplies Dagger bindings that turn the auth API configuration into a ready AcdcApi. The base
 * URL, API key and endpoint paths all come from the @ConfigAuthApi Api, and the device model and
 * OS name come from the platform. AcdcAuth is built from the network maps, the requestor id,
 * TorleRio, the success URL and URI, and the preflight degradation setting. provideAcdcApi then
 * combines all of these, so each qualifier it requests needs a matching binding in the graph.
 */
package com.privoza.delta.acdcauth.inject

import android.os.Build

import com.privoza.delta.acdcauth.data.AcdcApi
import com.privoza.delta.acdcauth.data.AcdcApiEndpoints
import com.privoza.delta.acdcauth.data.AcdcAuth
import com.privoza.delta.acdcauth.data.AuthNetwork
import com.privoza.delta.common.inject.DeviceId
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.TempPreflightDegradation
import com.privoza.delta.configuration.models.torlerio.TorleRio
import com.privoza.delta.inject.ApplicationScope

import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.util.HashMap

@Module
class AcdcApiModule {

    @Provides
    @AuthBaseUrl
    @Reusable
    fun provideAuthBaseUrl(@ConfigAuthApi authApiConfig: Api): String = authApiConfig.baseUrl

    /**
     * Key lookup goes through ApiKeyProvider, using the same config that supplies the base URL.
     */
    @Provides
    @AuthApiKey
    @Reusable
    fun provideAuthApiKey(@ConfigAuthApi authApiConfig: Api, apiKeyProvider: ApiKeyProvider): String =
        apiKeyProvider.getApiKey(authApiConfig)

    @Provides
    @AcdcAuthApi
    @ApplicationScope
    fun provideAcdcAuth(
        @AcdcNetworks acdcNetworks: HashMap<String, AuthNetwork>,
        premiumNetworks: HashMap<String, AuthNetwork>,
        @AuthRequestorId requestorId: String,
        @AuthTorleRio torleRio: TorleRio,
        @AuthSuccessUrl signInSuccessUrl: String,
        @AuthSuccessUri signInSuccessUri: String,
        tempPreflightDegradation: TempPreflightDegradation
    ): AcdcAuth {
        return AcdcAuth(
            acdcNetworks,
            premiumNetworks,
            requestorId,
            torleRio,
            signInSuccessUrl,
            signInSuccessUri,
            tempPreflightDegradation
        )
    }

    @Provides
    @AcdcApiEndPoint
    @ApplicationScope
    fun provideAcdcApiEndPoint(
        @ConfigAuthApi authApiConfig: Api,
        @UpsellPromoPackage packageId: String
    ): AcdcApiEndpoints {
        // Endpoint paths are looked up by fixed keys and passed by position, so their order must
        // match the AcdcApiEndpoints constructor parameters.
        return authApiConfig.endpoints.run {
            AcdcApiEndpoints(
                get("adoberegcode"),
                get("checkadobeauthn"),
                get("getentitlements"),
                get("usermetadata"),
                get("logoutmvpd"),
                get("upgradejwt"),
                get("torlerio"),
                get("hasSubscription"),
                get("addSubscription")
            )
        }
    }

    /**
     * Build.MODEL is a Java platform field, so this binding is declared nullable.
     */
    @Provides
    @DeviceModel
    @Reusable
    fun provideDeviceModel(): String? = Build.MODEL

    /**
     * Returns a constant name instead of reading the OS name from the platform.
     */
    @Provides
    @DeviceOs
    @Reusable
    fun provideDeviceOsName(): String = "Android"

    /**
     * Builds the single AcdcApi for the scope, passing the device id, model, OS name, base URL,
     * API key, auth helper and endpoints to its constructor by position.
     */
    @Provides
    @ApplicationScope
    fun provideAcdcApi(
        @DeviceId deviceId: String,
        @DeviceModel deviceModel: String?,
        @DeviceOs deviceOsName: String?,
        @AuthBaseUrl baseUrl: String,
        @AuthApiKey apiKey: String,
        @AcdcAuthApi auth: AcdcAuth,
        @AcdcApiEndPoint acdcApiEndpoints: AcdcApiEndpoints
    ): AcdcApi {
        return AcdcApi(
            deviceId,
            deviceModel,
            deviceOsName,
            baseUrl,
            apiKey,
            auth,
            acdcApiEndpoints
        )
    }
}
