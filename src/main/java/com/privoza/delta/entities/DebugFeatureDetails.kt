/*
 * Describes one debug feature's text, enabled state and key; shouldStick defaults to false.
 */
package com.privoza.delta.entities

data class DebugFeatureDetails(
    val title: String,
    val description: String,
    val isEnabled: Boolean,
    val uniqueKey: String,
    val shouldStick: Boolean = false
)
