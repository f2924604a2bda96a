/*
 * Pairs two Int values, one named default and one named selected.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

data class DrawablePair(
    val default: Int,
    val selected: Int
)
