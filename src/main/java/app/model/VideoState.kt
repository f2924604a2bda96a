/*
 * Represents a video slot as a video with its download state, an empty state or an unavailable
 * state.
 */
package app.model

import app.domain.DomainVideoItem
import app.mapping.DownloadState

sealed interface VideoState {
    data class Video(
        val domainVideoItem: DomainVideoItem,
        val videoItem: Any,
        val downloadState: DownloadState
    ) : VideoState

    object Empty : VideoState

    object Unavailable : VideoState
}
