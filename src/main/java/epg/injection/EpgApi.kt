/*
 * Builds the EPG API client configuration, initializes the provider on the main dispatcher and
 * returns its shared instance.
 */
package epg.injection

import android.app.Application
import logging.AppLogger
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface
import com.valroto.android.velsavio.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.velsavio.epg.api.provider.VelsaVioEpgApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

abstract class EpgApiModule {
    companion object {
        @JvmStatic
        fun provideEpgApi(context: Application): VelsaVioEpgApiInterface {
            val clientConfiguration: EpgClientConfiguration = EpgClientConfiguration.Builder()
                .setJwtAccessToken("YOUR_EPG_JWT_ACCESS_TOKEN")
                .setApiKey("null")
                .setBaseUrl("null")
                .create()
            // runBlocking holds the calling thread until initialize returns, and Main.immediate
            // runs it without re-dispatching when already on the main thread.
            runBlocking(Dispatchers.Main.immediate) {
                VelsaVioEpgApiProvider.initialize(context, clientConfiguration)
            }
            AppLogger.info("EPG Access Token: initialized")
            // getInstance is only reached after initialize has run above.
            return VelsaVioEpgApiProvider.getInstance()
        }
    }
}
