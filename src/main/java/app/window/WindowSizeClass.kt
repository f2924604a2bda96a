package app.window

import com.privoza.delta.main.window.WindowSizeClass as WindowSize

/**
 * Written from its caller (app/ext/ActivityKt.kt `windowSizeClass`): the size class of a window's width and of its
 * height.
 */
class WindowSizeClass(val widthWindowSize: WindowSize, val heightWindowSize: WindowSize)
