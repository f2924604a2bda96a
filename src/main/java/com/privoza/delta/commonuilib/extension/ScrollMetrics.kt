/*
 * Holds an item position and pixel offset, both defaulting to zero.
 */
package com.privoza.delta.commonuilib.extension

data class ScrollMetrics(val position: Int = 0, val offset: Int = 0)
