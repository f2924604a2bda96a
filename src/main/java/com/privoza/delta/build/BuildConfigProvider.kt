package com.privoza.delta.build

import android.content.Intent

interface BuildConfigProvider {

    val isDebuggable: Boolean
    val isMoshiEnabled: Boolean
    val appName: String
    val buildVariantFlavor: String
    val configVersion: String
    val googleServicesOAuthDefaultWebClientId: String
    val telemetryEnabled: Boolean
    val isMock: Boolean

    /**
     * True only in builds made to run the UI tests, which log a test user in at start.
     */
    val isUiTestBuild: Boolean

    /**
     * Returns null when this build has no in-app purchase flow to launch, so callers must handle a
     * missing intent.
     */
    fun getIntentToLaunchIapFlow(): Intent?
}
