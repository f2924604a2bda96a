package com.privoza.delta.analytics.metrics.nielsen

/**
 * A Nielsen DAR tag to fire: the show code, and the advertising id that is filled in (by copy)
 * just before the tag is sent.
 */
data class DarTag(
    val showCode: String,
    val advertisingId: String? = null
)
