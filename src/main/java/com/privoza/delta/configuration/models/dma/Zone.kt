/*
 * Pairs an integer dma with non-null lists of type and channel strings.
 */
package com.privoza.delta.configuration.models.dma

data class Zone(
    val dma: Int,
    val types: List<String>,
    val channels: List<String>
)
