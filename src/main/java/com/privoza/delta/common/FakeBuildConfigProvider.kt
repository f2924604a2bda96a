package com.privoza.delta.common

import android.content.Intent

import com.privoza.delta.build.BuildConfigProvider

class FakeBuildConfigProvider(
        override var isDebuggable: Boolean = false,
        override var isMoshiEnabled: Boolean = false,
        @get:JvmName("intentToLaunchIapFlow")
        var intentToLaunchIapFlow: Intent? = null,
        override val isMock: Boolean = false,
        override val telemetryEnabled: Boolean = false,
        override val googleServicesOAuthDefaultWebClientId: String = "",
        override val configVersion: String = "",
        override val buildVariantFlavor: String = "",
        override val appName: String = "",
        override val isUiTestBuild: Boolean = false
) : BuildConfigProvider {
    /**
     * Returns whatever Intent the test last assigned to the mutable property, or null when none
     * was given.
     */
    override fun getIntentToLaunchIapFlow(): Intent? = intentToLaunchIapFlow
}
