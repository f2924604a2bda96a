/*
 * Sends IAP client settings to the supplied API interface. It gathers the token, API key, base
 * URL, debug flag and public key from the config, the context and the debug settings, and builds
 * them into one client configuration. Each supplier is read with get() when a call runs, not when
 * the object is constructed.
 */
package app.iap6

import ag.DebugSettings
import android.content.Context
import app.config5.FoxSdkConfig
import app.di5.Supplier
import com.privoza.delta.configuration.models.DcgConfig
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiInterfaceCoroutine

class IapConfigurerImpl(
    private val context: Supplier<Context>,
    private val velsaVioIapInterface: Supplier<VelsaVioIapApiInterfaceCoroutine>,
    private val velsaVioConfigProperties: Supplier<DebugSettings>,
) : IapConfigurer {
    // Never set to true, so every call rebuilds the full client configuration
    private var configured: Boolean = false

    override suspend fun updateConfiguration(config: DcgConfig, jwtAccessToken: String?) {
        // A null token is replaced by a fixed literal token, so the builder always receives a
        // non-null value.
        val nonNullToken = jwtAccessToken ?: "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
        if (!configured) {
            // The API key and base URL come from this wrapper of the context and config, while the
            // public key is read separately from the context alone.
            val foxSdkConfig = FoxSdkConfig(context.get(), config)
            velsaVioIapInterface.get().updateClientConfiguration(
                IapClientConfiguration.Builder()
                    .setJwtAccessToken(nonNullToken)
                    .setApiKey(foxSdkConfig.iapKey)
                    .setBaseUrl(foxSdkConfig.sdkBaseUrl)
                    .setDebugMode(velsaVioConfigProperties.get().debugMode)
                    .setBase64PublicKey(FoxSdkConfig.getPublicKey(context.get()))
                    .create()
            )
            configured = false
        } else {
            velsaVioIapInterface.get().updateJwtAccessToken(nonNullToken)
        }
    }
}
