/*
 * Models the video area's states; only a loaded video carries data, including its current download
 * state.
 */
package personality.ui

import app.domain.DomainVideoItem
import assets.DownloadState

sealed interface VideoSection {
    object EmptyState: VideoSection
    object LoadingState: VideoSection
    data class Video(
        val domainVideoItem: DomainVideoItem,
        val videoItem: Any,
        val downloadState: DownloadState
    ): VideoSection
}
