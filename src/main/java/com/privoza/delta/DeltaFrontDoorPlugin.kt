package com.privoza.delta

import android.content.Context
import com.privoza.delta.common.FoxEnvironmentOverride
import com.privoza.delta.common.FoxEnvironments
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.common.discovery.FrontDoorDiscoveryConfiguration
import com.privoza.delta.utilities.deeplink.DeepLinkActivity

/**
 * Front door of this app: the config location comes from the string resources config_base_url and
 * config_endpoint. The endpoint has the form "/app/android/version/android_info_env.json", so the
 * per-environment overrides are built from its app and version parts.
 */
class DeltaFrontDoorPlugin(context: Context) : FrontDoorPlugin {

    override val configBaseUrl: String = context.getString(R.string.config_base_url)

    private val defaultConfigEndpoint: String = context.getString(R.string.config_endpoint)

    /**
     * An environment override, once set, replaces the endpoint from the resources.
     */
    override val configEndpoint: String
        get() = environmentOverride?.configEndpoint ?: defaultConfigEndpoint

    override val appStoreIdentifier: String = context.packageName

    private val preferences = context.getSharedPreferences(ENVIRONMENT_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Kept in preferences by its name's resource id (0: none), as the other version's environment settings keep it, so
     * that the restart the debug screen asks for after a switch comes up in the chosen environment.
     */
    override var environmentOverride: FoxEnvironmentOverride?
        get() = preferences.getInt(ENVIRONMENT_OVERRIDE, 0).let { id -> environmentOverrides.firstOrNull { it.nameResId == id } }
        set(value) = preferences.edit().putInt(ENVIRONMENT_OVERRIDE, value?.nameResId ?: 0).apply()

    override val environmentOverrides: List<FoxEnvironmentOverride> =
        defaultConfigEndpoint.split('/').filter { it.isNotEmpty() }.let { parts ->
            if (parts.size < 3) emptyList()
            else createEnvironmentOverrides(parts[0], parts[2], FoxEnvironments.values().toList())
        }

    override val isFounders: String = ""

    override val enablePersonalizedShowcase: Boolean = false

    override val isD2C: Boolean = false

    /**
     * A TV's code heard on the local network is signed in through the email sign-in (its login and sign-up pass the
     * code on); the prompt shows on no launcher and no sign-in screen.
     */
    override val frontDoorDiscoveryConfiguration: FrontDoorDiscoveryConfiguration =
        FrontDoorDiscoveryConfiguration(
            SignUpActivity.getStartIntent(context, "ctv discovery", true),
            false,
            listOf(DeepLinkActivity::class.java, SignUpActivity::class.java)
        )

    override val frontDoor: FrontDoor = FrontDoor.UNSPECIFIED

    override val enableChartBeatAnalytics: Boolean = false

    override val enableBreadCrumbTracking: Boolean = false

    override val enableGoogleOneTap: Boolean = false

    override val isAnalyticsOptedIn: Boolean = false

    private companion object {
        const val ENVIRONMENT_PREFERENCES = "environment_override"
        const val ENVIRONMENT_OVERRIDE = "FoxEnvironmentOverride"
    }
}
