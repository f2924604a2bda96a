/*
 * Exposes one PlayerUIState through a read-only property.
 */
package com.privoza.delta.videoplayer

interface PlayerUiStateProvider {
    val playerUiState: PlayerUIState
}
