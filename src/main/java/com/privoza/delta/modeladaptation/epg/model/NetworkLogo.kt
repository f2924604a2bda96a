/*
 * Holds a channel's call sign, optional logo URL and display flags.
 */
package com.privoza.delta.modeladaptation.epg.model

data class NetworkLogo(
    val isActive: Boolean,
    val callSign: String,
    val imageUrl: String?,
    val isOverrunPanel: Boolean = false
)
