/*
 * Private constants: a radius of 25 and paint alpha levels of 127 and 255.
 */
package com.privoza.delta.autoplay

private const val DEBUG_FOCUS_POINT_RADIUS = 25f
private const val DEBUG_PAINT_ALPHA_HALF = 255 / 2
private const val DEBUG_PAINT_ALPHA_FULL = 255
