package com.valroto.android.video.player.analytics.segment

/**
 * Private to this file.
 */
private const val BONUS_SHOW_TYPE = 4
