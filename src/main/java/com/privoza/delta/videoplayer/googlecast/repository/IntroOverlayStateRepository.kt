/*
 * Stores whether the cast intro overlay should still be shown.
 */
package com.privoza.delta.videoplayer.googlecast.repository

interface IntroOverlayStateRepository {
    val shouldShowIntroOverlay: Boolean
    fun updateInroOverlayState(hasShown: Boolean)
}
