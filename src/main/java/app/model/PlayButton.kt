/*
 * Holds a play button's label, its video item and whether progress is shown.
 */
package app.model

import app.domain.DomainVideoItem

data class DPlayButton(
    val text: String,
    val playButtonVideo: DomainVideoItem,
    val showProgressBar: Boolean,
)
