/*
 * FrontDoorPlugin built entirely from constructor parameters, each defaulting to an empty, false,
 * unspecified or disabled value.
 */
package com.privoza.delta.common

import com.privoza.delta.common.discovery.FrontDoorDiscoveryConfiguration

class TestFrontDoorPlugin(
        override val configBaseUrl: String = "",
        configEndpoint: String = "",
        override val frontDoor: FrontDoor = FrontDoor.UNSPECIFIED,
        override val frontDoorDiscoveryConfiguration: FrontDoorDiscoveryConfiguration = FrontDoorDiscoveryConfiguration.DISABLED,
        override val isD2C: Boolean = false,
        override val isFounders: String = "",
        override var enableBreadCrumbTracking: Boolean = false,
        override var enableChartBeatAnalytics: Boolean = false,
        override var enablePersonalizedShowcase: Boolean = false,
        override var environmentOverride: FoxEnvironmentOverride? = null,
        override val appStoreIdentifier: String = "",
        override val enableGoogleOneTap: Boolean = false,
        override val isAnalyticsOptedIn: Boolean = false
) : FrontDoorPlugin {

    /**
     * Kept under another name because configEndpoint is overridden below as a computed property.
     */
    private val defaultConfigEndpoint = configEndpoint

    /**
     * A set environmentOverride supplies the endpoint; when it is null the constructor value is
     * returned, and since the override is mutable, later reads can differ.
     */
    override val configEndpoint: String
        get() = environmentOverride?.configEndpoint ?: defaultConfigEndpoint

    /**
     * Always empty, whatever environmentOverride holds.
     */
    override val environmentOverrides: List<FoxEnvironmentOverride>
        get() = emptyList()
}
