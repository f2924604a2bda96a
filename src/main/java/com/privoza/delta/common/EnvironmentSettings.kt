/*
 * Describes the environments the app can switch between, and gives a default way to turn
 * environment entries into selectable overrides.
 */
package com.privoza.delta.common

import android.content.res.Resources
import envoverride.OverrideState
import login2.FrontDoorDiscoveryConfiguration

interface EnvironmentSettings : OverrideState {
    val environmentList: MutableList<Environment2>

    /**
     * Reports override availability to OverrideState purely from isOverrideAllowed.
     */
    override fun isOverrideEnabled(): Boolean = isOverrideAllowed

    val configSource: FrontDoorDiscoveryConfiguration

    val store: Network2

    val isOverrideAllowed: Boolean

    val isForced: Boolean

    val selectedEnvironment: EnvironmentOverride

    val currentEnvironment: String

    val appId: String

    val versionName: String

    val isFeatureEnabled: Boolean

    val isAnalyticsOptedIn: Boolean

    fun setOverride(environmentOverride: EnvironmentOverride)

    /**
     * Builds one override per entry, in list order; the environmentList parameter shadows the
     * property of the same name. For app "delta", configVersion "v2" and an entry named "qa", the
     * endpoint is "/delta/android/v2/android_info_qa.json".
     */
    fun buildOverrides(app: String, configVersion: String, environmentList: MutableList<Environment2>, resources: Resources):
            MutableList<EnvironmentOverride> {
        val overrides = arrayListOf<EnvironmentOverride>()

        environmentList.forEach {
            val nameResId = it.envId
            val configEndpoint = "/$app/android/$configVersion/android_info_${it.name}.json"
            val name = resources.getString(it.envId)
            overrides.add(EnvironmentOverride(nameResId, configEndpoint, name))
        }
        return overrides
    }

}
