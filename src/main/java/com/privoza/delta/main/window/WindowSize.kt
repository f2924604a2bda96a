/*
 * Pairs separate width and height size classes into one window description.
 */
package com.privoza.delta.main.window

data class WindowSize(val widthSize: WindowSizeClass, val heightSize: WindowSizeClass)
