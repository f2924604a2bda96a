/*
 * Turns play-button sources into a DetailPlayButtonState that holds a DPlayButton, then reduces
 * that state to a BookmarkUiState for the download indicator.
 */
package app.model

import playbutton.ButtonSource
import playbutton.PlayButtonSource

fun DetailPlayButtonState.toDownloadUiState() = when (this) {
    DetailPlayButtonState.IdleState -> BookmarkUiState.HiddenButton
    is DetailPlayButtonState.ActiveState -> when (this.item.showProgressBar) {
        true -> BookmarkUiState.VisibleButton(item.playButtonVideo.progress)
        false -> BookmarkUiState.HiddenButton
    }
}

fun PlayButtonSource.toPlayButton() = DPlayButton(
    text = this.text,
    playButtonVideo = this.playButtonVideo,
    showProgressBar = this.showProgressBar
)

fun ButtonSource.toButtonState() = when (this) {
    ButtonSource.NoPlayButton -> DetailPlayButtonState.IdleState
    is ButtonSource.PlayButtonState -> DetailPlayButtonState.ActiveState(this.playButtonSource.toPlayButton())
}
