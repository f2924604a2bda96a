package com.valroto.android.video.player.uicontrol.args

/**
 * Pairs optional seek behaviours for short and long rewind presses.
 */
class RewindActions(
    val shortPress: SeekAction? = null,
    val longPress: SeekAction? = null
)
