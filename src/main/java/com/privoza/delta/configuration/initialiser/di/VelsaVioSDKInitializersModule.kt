/*
 * Supplies the app-scoped IAP API interface and binds FoxIapSDKInitializer under the
 * IapSDKInitializer qualifier. The provider initializes VelsaVioIapApiProvider once with a
 * bootstrap configuration, using the literal string "null" for the API key and base URL. It then
 * returns the coroutine client singleton. FoxIapSDKInitializer later overwrites that configuration
 * with values taken from DcgConfig.
 */
package com.privoza.delta.configuration.initialiser.di

import android.app.Application

import com.privoza.delta.configuration.DalvoLioProvider
import com.privoza.delta.configuration.initialiser.FoxIapSDKInitializer
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapCoroutineClient
import com.valroto.android.velsavio.iap.api.provider.VelsaVioIapApiProvider

import dagger.Binds
import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import timber.log.Timber

@Module
internal abstract class VelsaVioSDKInitializersModule {

    /**
     * Scoping the binding gives every qualified injection the same FoxIapSDKInitializer, so they
     * all share its initialized flag.
     */
    @ApplicationScope
    @Binds
    @IapSDKInitializer
    abstract fun bindIapSDKInitializer(iapSDKInitializer: FoxIapSDKInitializer): VelsaVioSDKInitializer

    companion object {
        @JvmStatic
        @ApplicationScope
        @Provides
        fun bindFoxIAPApiInterface(
            context: Application,
            buildFlavor: BuildFlavor
        ): VelsaVioIapApiCoroutineInterface {
            val configuration =
                IapClientConfiguration.Builder()
                    .setJwtAccessToken(
                        "PLACEHOLDER_JWT_ACCESS_TOKEN"
                    )
                    .setApiKey("null")
                    .setBaseUrl("null")
                    .setBase64PublicKey(
                        DalvoLioProvider.getBase64EncodedKey(
                            context
                        )
                    )
                    .setDebugMode(buildFlavor != BuildFlavor.PROD)
                    .create()
            // Blocks the injecting thread until initialize finishes on the main dispatcher. With
            // immediate, a call already on the main thread runs in place without a dispatch.
            runBlocking(Dispatchers.Main.immediate) {
                VelsaVioIapApiProvider.initialize(context, configuration)
            }
            Timber.d("VelsaVioIapApiProvider : initialized")
            // Valid only after initialize has run above, which is why the two calls keep this
            // order.
            return VelsaVioIapCoroutineClient.getInstance()
        }
    }
}
