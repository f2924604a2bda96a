/*
 * Names paired UI conditions: orientation, screen size class, multi-window mode and full or
 * partial screen.
 */
package com.privoza.delta.videoplayer

enum class VidUiState {
    ORIENTATION_LANDSCAPE,
    ORIENTATION_PORTRAIT,
    SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS,
    SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE,
    MULTI_WINDOW_MODE_ON,
    MULTI_WINDOW_MODE_OFF,
    FULL_SCREEN,
    PARTIAL_SCREEN
}
