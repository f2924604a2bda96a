package com.privoza.delta.detailscreenredesign

/**
 * Shared constants for DetailScreenFragment; the alpha values span fully opaque to transparent.
 */
private const val HEADER_TAG = "HEADER_TAG"
private const val PANEL_TYPE_CONTINUE_WATCHING = "continueWatching"
private const val FULL_OPACITY_ALPHA = 1.0f
private const val NO_OPACITY_ALPHA = 0.0f
private const val DETAIL_PAGE_STANDARD_ANIMATION_DURATION = 500L
private const val INVALID_ADAPTER_POSITION = -1
private const val MAXIMUM_ADAPTER_SIZE_TO_HIDE_TABS = 1
