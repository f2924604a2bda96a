/*
 * Optional blackout settings: definitions text, a service endpoint, an enabled flag and a refresh
 * interval.
 */
package com.privoza.delta.configuration.models.dma

/**
 * 360 minutes equals six hours.
 */
const val DEFAULT_REFRESH_DEFINITIONS_INTERVAL_MINUTES = 360L

data class Blackout(
    val definitions: String? = null,
    val dmaService: DmaService? = null,
    val enabled: Boolean? = null,
    val refreshDefinitionsIntervalMinutes: Long? = DEFAULT_REFRESH_DEFINITIONS_INTERVAL_MINUTES
)
