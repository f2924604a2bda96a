/*
 * Builds the app's DcgConfig during androidx.startup initialization and times the whole build
 * under the "TotalTime" label of the config performance tracker. It first seeds the saved config
 * source if that source holds no config, then writes external strings to preferences. It returns
 * the saved config, or the config loaded from the saved_config raw resource when the saved read
 * yields null.
 */
package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.common.StartupInitializer
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.common.inject.CommonComponent
import app.resources5.RawResourceIds
import app.config.ExternalStringsSaver
import androidx.startup.Initializer
import app.zalvozo.PerformanceTrackers
import app.config3.CachedConfigLoader
import app.config3.SavedConfigSource

class ConfigInitializer : Initializer<DcgConfig> {
    override fun create(context: Context): DcgConfig {
        return PerformanceTrackers.configTracker.measure<DcgConfig>("TotalTime") {
            // The context must implement CommonComponent.Owner; any other Context throws
            // ClassCastException here.
            val appComponent = (context as CommonComponent.Owner).commonComponent
            val jsonParser = GsonJsonParser(appComponent.gson)
            val savedConfigSource = SavedConfigSource(context, jsonParser)
            // Seeding happens before readConfig is called at the end of the block, and a source
            // that already has a saved config is left as it is.
            if (!(savedConfigSource.hasSavedConfig())) {
                savedConfigSource.initSavedConfig()
            }
            val cachedConfigLoader = CachedConfigLoader(
                context,
                RawResourceIds.saved_config,
                jsonParser
            )
            ExternalStringsSaver(context, jsonParser).saveStringsToPrefs()
            // Prefer the saved config, fall back to the bundled one
            savedConfigSource.readConfig() ?: cachedConfigLoader.loadConfig()
        }
    }

    /**
     * androidx.startup creates StartupInitializer before it calls create here.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        return mutableListOf(StartupInitializer::class.java)
    }

    companion object
}
