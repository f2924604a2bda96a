/*
 * Starts three background polling loops when the repository is built: one for the main config, one
 * for the DalvoLio data and one for a strings file. Each loop is a SourcePollingManager that pairs
 * a network source with a file cache. The config and DalvoLio loops also have a bundled
 * raw-resource default; the strings loop has none. All three use an exponential timer that starts
 * at INITIAL_INTERVAL. The current config is read through the androidx.startup ConfigInitializer,
 * and config wraps it in a Single.
 */
package com.privoza.delta.configuration.repository

import android.content.Context
import androidx.startup.AppInitializer
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.source.SourcePollingManager
import com.privoza.delta.common.util.repeater.formula.graph.ExponentialTimerGraph
import com.privoza.delta.configuration.ConfigInitializer
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.R
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.configuration.repository.config.ConfigDefaultSource
import com.privoza.delta.configuration.repository.config.ConfigNetworkSource
import com.privoza.delta.configuration.repository.iap.DalvoLioCacheSource
import com.privoza.delta.configuration.repository.iap.DalvoLioDefaultSource
import com.privoza.delta.configuration.repository.iap.DalvoLioNetworkSource
import com.privoza.delta.configuration.repository.strings.StringsCacheSource
import com.privoza.delta.configuration.repository.strings.StringsNetworkSource
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.inject.ApplicationScope
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.OkHttpClient

@ApplicationScope // This is a singleton
class DcgConfigRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val service: ConfigService,
    private val parser: JsonParser,
    private val client: OkHttpClient
) {
    init {
        // configSync is a getter with no backing field, so the init block can use it even though
        // it is declared below.
        fetchAndSaveConfig()
        fetchAndSaveDalvoLio()
        // The strings URL comes from the initialized config; if strings is null, the !! throws and
        // the repository cannot be constructed.
        fetchAndSaveString(configSync.strings!!)
    }

    /**
     * Each read calls initializeComponent, and AppInitializer returns the already-created result
     * after the first call.
     */
    val configSync get() = AppInitializer.getInstance(context).initializeComponent(ConfigInitializer::class.java)

    private fun fetchAndSaveConfig() {
        val cache = ConfigCacheSource(context, parser)
        val remote = ConfigNetworkSource(frontDoorPlugin, service, parser)
        val default = ConfigDefaultSource(context, R.raw.saved_config, parser)

        SourcePollingManager.withSource(remote)
            .setCache(cache)
            .setDefault(default)
            .setInterval(ExponentialTimerGraph(INITIAL_INTERVAL))
            .build()
            .start()
    }

    private fun fetchAndSaveDalvoLio() {
        val cache = DalvoLioCacheSource(context, parser)
        // The DalvoLio request receives the resolved config, so it depends on ConfigInitializer
        // having produced one.
        val remote = DalvoLioNetworkSource(service, parser, configSync)
        val default = DalvoLioDefaultSource(context, R.raw.iap_config, parser)

        SourcePollingManager.withSource(remote)
            .setCache(cache)
            .setDefault(default)
            .setInterval(ExponentialTimerGraph(INITIAL_INTERVAL))
            .build()
            .start()
    }

    /**
     * There is no default source here, so until the cache or network yields data, strings have no
     * fallback.
     */
    private fun fetchAndSaveString(url: String) {
        val cache = StringsCacheSource(context)
        val remote = StringsNetworkSource(url, client)

        SourcePollingManager.withSource(remote)
            .setCache(cache)
            .setInterval(ExponentialTimerGraph(INITIAL_INTERVAL))
            .build()
            .start()
    }

    /**
     * Single.just takes configSync at the moment config is read, not when the Single is
     * subscribed.
     */
    val config get() = Single.just(configSync)

    /**
     * Returns the same Single as config and does not wait for anything extra.
     */
    val configWhenReady get() = config
}
