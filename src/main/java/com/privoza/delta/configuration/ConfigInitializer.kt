package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.common.StartupInitializer
import com.privoza.delta.configuration.models.DcgConfig
import app.config5.ConfigInterface
import app.config5.ConfigKey
import app.config.ExternalStringsSaver
import n4.a_2
import app.zalvozo.PerformanceTrackers
import app.config3.CachedConfigLoader
import app.config3.SavedConfigSource

class ConfigInitializer : a_2<DcgConfig> {
    override fun b(context: Context): DcgConfig {
        return PerformanceTrackers.getInstance().trace<DcgConfig>("TotalTime") {
            // The context must implement ConfigInterface; any other Context throws
            // ClassCastException here.
            val appComponent = (context as ConfigInterface).getAppComponent()
            val jsonParser = GsonJsonParser(appComponent.getGson())
            val savedConfigSource = SavedConfigSource(context, jsonParser)
            // Seed the saved config on first run so the readConfig call below has a source to
            // read.
            if (!(savedConfigSource.hasSavedConfig())) {
                savedConfigSource.initSavedConfig()
            }
            val cachedConfigLoader = CachedConfigLoader(
                context,
                ConfigKey.saved_config,
                jsonParser
            )
            // Runs before the config is returned, so external strings are in prefs whenever this
            // initializer has completed.
            ExternalStringsSaver(context, jsonParser).saveStringsToPrefs()
            // Prefer the saved config, fall back to the bundled one
            savedConfigSource.readConfig() ?: cachedConfigLoader.loadConfig()
        }
    }

    /**
     * StartupInitializer is declared as a dependency, so it is expected to run before this one.
     */
    override fun a(): MutableList<Class<out a_2<*>?>?> {
        return mutableListOf(StartupInitializer::class.java)
    }

    companion object
}
