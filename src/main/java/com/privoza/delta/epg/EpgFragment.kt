package com.privoza.delta.epg

const val BLACKOUT_ERROR_DIALOG_TAG = "BlackoutErrorDialog"
private const val ARG_VIDEO_ITEM_CLICKED_EVENT = "ARG_VIDEO_ITEM_CLICKED_EVENT"
private const val KEY_DEEPLINK_CONFIGURATION = "KEY_DEEPLINK_CONFIG"
/**
 * Height-to-width ratio of a 16:9 frame, used to size the player from its width.
 */
private const val PLAYER_FRAME_RATIO: Double = 0.5625 // 9:16
private const val ORIENTATION_HANDLER_DELAY = 1000L
private const val PLAYER_EXPANSION_TRANSITION = 150L
private const val END_CARD_EXPANSION_TRANSITION = 500L
private const val PREFS_CURRENT_NETWORK = "PREFS_CURRENT_NETWORK"
private const val PREFS_LAST_VISIBLE_TIME = "PREFS_LAST_VISIBLE_TIME"
private const val UI_ANIMATION_DELAY = 100
