package com.privoza.delta.videoplayer

/**
 * These are UI actions that player components can trigger without holding the concrete UI.
 */
interface PlayerUIState {
    fun showToolbar(showControls: Boolean)
    fun hideToolbar()
    fun toggleFullscreen()
    fun setupInsetInstructions()
    fun showLoginSlateNoMVPD()
    fun hideEndCard()
    fun isCurrentlyCasting(): Boolean
    fun castCurrentStream()
}
