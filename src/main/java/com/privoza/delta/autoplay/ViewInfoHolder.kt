package com.privoza.delta.autoplay

/**
 * Pairs a candidate with its squared distance to the focus point; the default is Float.MAX_VALUE.
 */
internal data class ViewInfoHolder(val viewInfo: ViewInfo, val distance: Float = Float.MAX_VALUE)
