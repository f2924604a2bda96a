/*
 * Maps a VideoSection onto a VideoState. The source's empty state becomes Unavailable and its
 * loading state becomes Empty. A video keeps its items as given and has its download state
 * converted through StateMapper.
 */
package app.model

import app.mapping.StateMapper
import personality.ui.VideoSection

fun VideoSection.toVideoState(): VideoState {

    return when (this) {
        VideoSection.EmptyState -> {
            VideoState.Unavailable
        }

        VideoSection.LoadingState -> {
            VideoState.Empty
        }

        is VideoSection.Video -> {

            VideoState.Video(
                domainVideoItem = this.domainVideoItem,
                videoItem = this.videoItem,
                downloadState = StateMapper.toUiState(this.downloadState)
            )
        }
    }
}
