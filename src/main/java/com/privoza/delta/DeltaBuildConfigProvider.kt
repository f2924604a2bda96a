package com.privoza.delta

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.flavor.BuildFlavor

/**
 * Build values of this app, read from the application info and the string resources.
 */
class DeltaBuildConfigProvider(private val context: Context) : BuildConfigProvider {

    override val isDebuggable: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override val isMoshiEnabled: Boolean = false

    override val appName: String
        get() = context.getString(R.string.app_name)

    override val buildVariantFlavor: String
        get() = context.getString(R.string.build_flavor)

    override val configVersion: String
        get() = context.getString(R.string.config_version)

    override val googleServicesOAuthDefaultWebClientId: String
        get() = context.getString(R.string.google_web_client_id)

    override val telemetryEnabled: Boolean = false

    override val isMock: Boolean
        get() = buildVariantFlavor == BuildFlavor.MOCK.gradleName

    /**
     * This app is not the UI-test build, so no test user is logged in at start.
     */
    override val isUiTestBuild: Boolean = false

    /**
     * This build launches no in-app purchase flow of its own.
     */
    override fun getIntentToLaunchIapFlow(): Intent? = null
}
