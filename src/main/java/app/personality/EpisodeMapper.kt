/*
 * Builds an Episode from a personality result and its download status. Most fields are copied
 * straight from personalityResult; only the badger and the download state are converted.
 */
package app.personality

import app.episode.Episode
import app.mapping.toUiState
import app.ui.style.BadgerMapper
import personality.ui.PersonalityResultWithDownloadStatus

fun PersonalityResultWithDownloadStatus.toEpisode(): Episode {
    return Episode(
        id = personalityResult.id,
        title = personalityResult.title,
        subtitle = personalityResult.subTitle,
        description = personalityResult.description,
        thumbNailUrl = personalityResult.imageUrl,
        thumbNailAltText = personalityResult.imageAltText,
        badger = BadgerMapper.toBadger(personalityResult.badger),
        domainAbstractItem = personalityResult.domainAbstractItem,
        downloadStatus = domainDomainDownloadState.toUiState(),
        rawAbstractItem = personalityResult.rawAbstractItem
    )
}
