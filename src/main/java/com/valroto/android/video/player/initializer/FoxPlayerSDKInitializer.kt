/*
 * Starts the SDK by loading cloud config for a client key, and records success in
 * isSDKInitialized.
 */
package com.valroto.android.video.player.initializer

import android.util.Log
import com.valroto.android.video.player.initializer.client.ClientParameters
import com.valroto.android.video.player.initializer.cloudconfig.FoxPlayerCloudConfigManager

object FoxPlayerSDKInitializer {
    var isSDKInitialized = false
    @JvmField
    val clientParameters =
        ClientParameters()

    @JvmStatic
    fun initialize(clientKey: String) {
        try {
            FoxPlayerCloudConfigManager.loadCloudConfig(clientKey)
            // This line runs only if loadCloudConfig does not throw. On an exception the flag
            // keeps its earlier value and the error is only logged.
            isSDKInitialized = true
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.stackTraceToString())
        }
    }

}
