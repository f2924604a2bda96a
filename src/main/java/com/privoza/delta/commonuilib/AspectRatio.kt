/*
 * Width and height of an aspect ratio, with a shared 16:9 instance.
 */
package com.privoza.delta.commonuilib

class AspectRatio(
    val w: Int,
    val h: Int
) {
    companion object {
        val AspectRatio_16_9 = AspectRatio(16, 9)
    }
}
