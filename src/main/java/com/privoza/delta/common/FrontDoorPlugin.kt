/*
 * Settings each front-door variant supplies: config location, feature switches and environment
 * choices. The only method with a body builds environment override paths from the app name, config
 * version and a list of environments, which an implementation can use to fill
 * environmentOverrides.
 */
package com.privoza.delta.common

import com.privoza.delta.common.discovery.FrontDoorDiscoveryConfiguration

interface FrontDoorPlugin {

    val configBaseUrl: String

    val configEndpoint: String

    val appStoreIdentifier: String

    /**
     * Mutable, so the selected environment can change at runtime.
     */
    var environmentOverride: FoxEnvironmentOverride?

    val environmentOverrides: List<FoxEnvironmentOverride>

    val isFounders: String

    val enablePersonalizedShowcase: Boolean

    val isD2C: Boolean

    val frontDoorDiscoveryConfiguration: FrontDoorDiscoveryConfiguration

    val frontDoor: FrontDoor

    val enableChartBeatAnalytics: Boolean

    val enableBreadCrumbTracking: Boolean

    val enableGoogleOneTap: Boolean

    val isAnalyticsOptedIn: Boolean

    fun createEnvironmentOverrides(app: String, configVersion: String, environmentList: List<FoxEnvironments>): List<FoxEnvironmentOverride> {
        // Example: app "x", configVersion "v2" and QA give "/x/android/v2/android_info_qa.json".
        val configPath = "/$app/android/$configVersion/android_info_"

        val overrides = mutableListOf<FoxEnvironmentOverride>()

        // The map result is discarded, and the output keeps the input order; an empty list yields
        // an empty list.
        environmentList.map { environment -> overrides.add(FoxEnvironmentOverride(environment.nameRes, "$configPath${environment.configEnv}.json")) }

        return overrides
    }
}
