package com.privoza.delta.epg.inject

import android.app.Application
import com.privoza.delta.common.DateProvider
import com.privoza.delta.epg.FoxEpgManager
import com.privoza.delta.epg.VelsaVioEpgRxWrapper
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface
import com.valroto.android.velsavio.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.velsavio.epg.api.provider.VelsaVioEpgApiProvider
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Binds the VelsaVio EPG client and the manager built on it for the whole application.
 */
@Module
abstract class FoxEpgModule {
    /**
     * Provides an instance of VelsaVioEpgApiInterface.
     *
     * VelsaVioEpgApiProvider is initialized on [Dispatchers.Main.immediate] inside [runBlocking],
     * because dependency providers cannot suspend and must wait for initialization to finish
     * before the instance is returned.
     */
    companion object {
        /**
         * Application scoped, so the blocking initialization below runs at most once per
         * component.
         */
        @ApplicationScope
        @Provides
        @JvmStatic
        fun provideVelsaVioEpgApiInterface(context: Application): VelsaVioEpgApiInterface {
            // Configuration with placeholder values
            val config = EpgClientConfiguration.Builder()
                .setJwtAccessToken("YOUR_EPG_JWT_ACCESS_TOKEN")
                .setApiKey("null")
                .setBaseUrl("null")
                .create()

            // Main.immediate runs the block at once when already on the main thread; called from
            // another thread, the calling thread blocks until the main thread runs it.
            runBlocking(Dispatchers.Main.immediate) {
                VelsaVioEpgApiProvider.initialize(context, config)
            }

            // Logs only that initialization finished, never the token value.
            Timber.d("EPG Access Token: initialized")

            // Valid only after initialize above has returned, which runBlocking guarantees.
            return VelsaVioEpgApiProvider.getInstance()
        }

        @ApplicationScope
        @Provides
        @JvmStatic
        fun providesFoxEpgManager(
            api: VelsaVioEpgApiInterface,
            context: Application,
            buildFlavor: BuildFlavor,
            dateProvider: DateProvider
        ): FoxEpgManager {
            // The manager is exposed through the FoxEpgManager interface so callers never depend
            // on the Rx wrapper type directly.
            return VelsaVioEpgRxWrapper(api, context, buildFlavor, dateProvider)
        }
    }
}
