/*
 * Holds one analytics event as a value; all fields are nullable and have defaults.
 */
package com.valroto.android.velsavio.telemetry.models

/**
 * The timestamp defaults to 0 and the attributes to an empty map, not null.
 */
data class VelsaVioAnalyticsEvent(
    val eventType: String? = null,
    val eventName: String? = null,
    val eventCategory: String? = null,
    val timestamp: Long? = 0,
    val eventAttributes: Map<String, Any?>? = emptyMap(),
)
