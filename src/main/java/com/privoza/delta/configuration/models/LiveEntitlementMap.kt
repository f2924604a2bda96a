package com.privoza.delta.configuration.models

/**
 * Read-only map from a network to the entitlement its live streams need.
 */
data class LiveEntitlementMap(private val map: Map<String, String> = emptyMap()) : Map<String, String> by map,
    ConfigItem
