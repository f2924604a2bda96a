/*
 * The side kept fixed when deriving the other dimension.
 */
package com.privoza.delta.commonuilib

enum class ScaleType {
    SCALE_WIDTH,
    SCALE_HEIGHT
}
