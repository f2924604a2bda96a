/*
 * Play button data: label, the video to play, and whether progress shows.
 */
package domain.playbutton

import app.domain.DomainVideoItem

data class DomainPlayButton(
    val text: String,
    val videoToBePlayed: DomainVideoItem,
    val showProgressBar: Boolean = false
)
