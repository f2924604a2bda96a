/*
 * Bundles three boolean flags into one immutable value with data-class equality and copy.
 */
package com.privoza.delta.videoplayer.view.behavior

data class LiveControls(
    val hasPSU: Boolean,
    val hasLPSU: Boolean,
    val hasCastStreamText: Boolean
)
