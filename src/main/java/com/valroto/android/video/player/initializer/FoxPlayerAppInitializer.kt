/*
 * Builds the player's startup object through the Android App Startup library. Constructing it
 * records a debug message and starts an IO coroutine that replaces the shared cloudConfig with the
 * fetched body.
 */
package com.valroto.android.video.player.initializer

import android.content.Context
import androidx.startup.Initializer
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.initializer.cloudconfig.DefaultCloudConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FoxPlayerAppInitializer : Initializer<FoxPlayerAppInitializer.FoxPlayerApp> {

    override fun create(context: Context): FoxPlayerApp {
        return FoxPlayerApp()
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    class FoxPlayerApp {
        companion object {
            /**
             * Holds a default CloudConfigBody until the background fetch assigns the fetched one,
             * so anything that reads it earlier sees the defaults.
             */
            var cloudConfig: CloudConfigBody = CloudConfigBody()
            var initializerDebugLogMessage: String? = null
        }
        init {
            initializerDebugLogMessage = "Player-Core Initializer Starts"
            initCloudConfig()
        }

        private fun initCloudConfig() {
            // The fetch runs off the calling thread, so create returns before cloudConfig is
            // replaced.
            CoroutineScope(Dispatchers.IO).launch {
                val service = DefaultCloudConfigService()
                cloudConfig = service.getCloudConfigBody()
            }
        }
    }
}
