package com.privoza.delta.configuration.models

/**
 * Read-only configuration map wrapper.
 */
data class ContentRightsMap(private val map: Map<String, ContentRights> = emptyMap()) : Map<String, ContentRights> by map,
    ConfigItem
