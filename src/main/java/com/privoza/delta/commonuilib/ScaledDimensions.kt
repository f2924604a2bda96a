package com.privoza.delta.commonuilib

/**
 * Width and height in pixels worked out by [ImageScalingUtils.getScaledDimensions]; [EMPTY] stands
 * for sizes not measured yet.
 */
data class ScaledDimensions(
    val width: Int,
    val height: Int
) {
    companion object {
        @JvmField
        val EMPTY = ScaledDimensions(0, 0)
    }
}
