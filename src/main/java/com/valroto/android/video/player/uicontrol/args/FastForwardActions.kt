package com.valroto.android.video.player.uicontrol.args

/**
 * Pairs optional seek behaviours for short and long fast-forward presses.
 */
class FastForwardActions(
    val shortPress: SeekAction? = null,
    val longPress: SeekAction? = null
)
