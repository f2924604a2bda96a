/*
 * Configures the IAP client fully on the first call and only refreshes its JWT on every later
 * call. The first call builds a complete client configuration from the given DcgConfig through
 * DalvoLioProvider and pushes it to the shared coroutine interface. Later calls keep that
 * configuration and swap only the token. The initialized flag carries this state between calls.
 */
package com.privoza.delta.configuration.initialiser

import android.app.Application

import com.privoza.delta.configuration.DalvoLioProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface

import javax.inject.Inject

@ApplicationScope
class FoxIapSDKInitializer @Inject constructor(
    private val context: Application,
    private val velsaVioIapInterface: VelsaVioIapApiCoroutineInterface,
    private val buildFlavor: BuildFlavor
) : VelsaVioSDKInitializer {

    /**
     * Set to true once after the first full configuration is pushed and never reset here, so
     * DcgConfig changes passed in later calls do not reach the client.
     */
    var initialized = false

    override fun ensureSdkInitialized(config: DcgConfig, accessToken: String?) {
        // Fall back to a fixed token when none is supplied
        val jwtToken =
            accessToken ?: "PLACEHOLDER_JWT_ACCESS_TOKEN"
        if (!initialized) {
            val configurationProvider = DalvoLioProvider(context, config)
            // Debug mode is on for every flavor except PROD.
            val configuration = IapClientConfiguration.Builder()
                .setJwtAccessToken(jwtToken)
                .setApiKey(configurationProvider.apiKey)
                .setBaseUrl(configurationProvider.getSDKBaseUrl())
                .setDebugMode(buildFlavor != BuildFlavor.PROD)
                .setBase64PublicKey(DalvoLioProvider.getBase64EncodedKey(context))
                .create()
            // Replaces the bootstrap configuration that VelsaVioSDKInitializersModule gave the
            // client when it was created.
            velsaVioIapInterface.updateClientConfiguration(configuration)
            initialized = true
        } else
            velsaVioIapInterface.updateJwtAccessToken(jwtToken)
    }
}
