package com.privoza.delta.configuration.models

import events.BaseEvent

/**
 * Read-only configuration map wrapper that is also an event type.
 */
data class ContentRightsMap(private val map: Map<String, ContentRights> = emptyMap()) : Map<String, ContentRights> by map,
    ConfigItem, BaseEvent
