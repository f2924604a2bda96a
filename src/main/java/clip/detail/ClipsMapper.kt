/*
 * Converts a personality item into an Episode by copying its details field by field and converting
 * the duration and the item's state through their own mappers.
 */
package clip.detail

import app.episode.Episode
import app.mapping.toUiState
import personality.ui.PersonalityItem
import ui.style.toStyle

internal fun PersonalityItem.mapToEpisode(): Episode {
    val episodeData = details

    return Episode(
        id = episodeData.id,

        playbackUrl = episodeData.playbackUrl,
        title = episodeData.title,
        description = episodeData.description,
        tags = episodeData.tags,
        imageUrl = episodeData.imageUrl,
        duration = episodeData.duration.toStyle(),
        dateText = episodeData.dateText,
        watchedProgress = state.toUiState(),
        airDate = episodeData.airDate,
    )
}
