/*
 * Contract for keeping an SDK in step with the current config and token.
 */
package com.privoza.delta.configuration.initialiser

import com.privoza.delta.configuration.models.DcgConfig

interface VelsaVioSDKInitializer {
    fun ensureSdkInitialized(config: DcgConfig, accessToken: String?)
}
