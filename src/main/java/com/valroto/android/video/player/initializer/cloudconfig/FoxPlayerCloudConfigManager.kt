package com.valroto.android.video.player.initializer.cloudconfig

import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the player cloud config. Readers get the default CloudConfigBody until the background
 * load started by loadCloudConfig replaces it.
 */
object FoxPlayerCloudConfigManager {

    private val cloudConfigService: CloudConfigService = DefaultCloudConfigService()

    @JvmStatic
    @Volatile
    var cloudConfig: CloudConfigBody = CloudConfigBody()
        private set

    /**
     * Records the client key as the SDK's API key, against which the client overrides are
     * matched, and fetches the cloud config on the IO dispatcher.
     */
    @JvmStatic
    fun loadCloudConfig(clientKey: String) {
        FoxPlayerSDKInitializer.clientParameters.apiKey = clientKey
        CoroutineScope(Dispatchers.IO).launch {
            cloudConfig = cloudConfigService.getCloudConfigBody()
        }
    }
}
