package com.valroto.android.video.player.utils

import android.view.View
import com.valroto.android.video.player.FoxPlayerTimeBar

/**
 * Gives the x position for [relativeView] (e.g. the film strip) so that it is centred over the
 * play head's share of the time bar, pulled back inside the bar's left and right edges.
 */
fun FoxPlayerTimeBar.getCurrentPosUIInPixelPosToSetRelativeUI(
    relativeView: View,
    duration: Long,
    position: Long
): Float {
    // With no duration yet the play head stands at the start of the bar.
    val percentage = if (duration > 0) position.toDouble() / duration.toDouble() else 0.0
    val timeBarLeftEdgeX = left
    val timeBarRightEdgeX = timeBarLeftEdgeX + width
    val relativeViewWidth = relativeView.width
    var newX = (width * percentage).toInt() + timeBarLeftEdgeX - relativeViewWidth / 2
    if (newX < timeBarLeftEdgeX) {
        newX = timeBarLeftEdgeX
    }
    if (newX + relativeViewWidth > timeBarRightEdgeX) {
        newX = timeBarRightEdgeX - relativeViewWidth
    }
    return newX.toFloat()
}
