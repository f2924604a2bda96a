/*
 * Builds an IAP client configuration and initializes the VelsaVio IAP provider on the main
 * dispatcher. The public key comes from FoxSdkConfig and the debug flag from the supplied
 * properties. It then returns the coroutine API instance. runBlocking holds the caller until
 * initialization finishes, so the instance is only read afterwards.
 */
package app.iap

import android.app.Application
import app.config5.FoxSdkConfig
import app.di5.Supplier
import app.velsavio.VelsaVioConfigProperties
import logging.Logger2
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiInterfaceCoroutine
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiProviderCoroutine
import com.valroto.android.velsavio.iap.api.provider.VelsaVioIapApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Provides access to VelsaVio Iap APIs
 */
abstract class VelsaVioIapProvider {

    companion object {

        @JvmStatic
        fun initialize(
            context: Application,
            velsaVioConfigProperties: Supplier<*>
        ): VelsaVioIapApiInterfaceCoroutine {
            val config = IapClientConfiguration.Builder()
                .setJwtAccessToken("YOUR_JWT_ACCESS_TOKEN")
                .setApiKey("null")
                .setBaseUrl("null")
                .setBase64PublicKey(FoxSdkConfig.getInstance(context))
                .setDebugMode((velsaVioConfigProperties.get() as VelsaVioConfigProperties).isDebugMode)
                .create()
            // With Main.immediate, the block runs at once on the main thread; from another thread,
            // the caller waits for the main thread.
            runBlocking(Dispatchers.Main.immediate) {
                VelsaVioIapApiProvider.initialize(context, config)
            }

            Logger2.appLogger.log("VelsaVioIapApiProvider : initialized")
            return VelsaVioIapApiProviderCoroutine.instance
        }

    }
}
