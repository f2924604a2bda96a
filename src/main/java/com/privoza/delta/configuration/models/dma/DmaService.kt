/*
 * Holds one optional URL, null by default, for Blackout's dmaService field.
 */
package com.privoza.delta.configuration.models.dma

data class DmaService(
    val url: String? = null
)
