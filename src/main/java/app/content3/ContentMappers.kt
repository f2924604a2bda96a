/*
 * Maps domain models to UI types: season items become dropdown entries, a season section becomes
 * dropdown options carrying its selection, and an episode model becomes a playlist Episode whose
 * style id and UI state are derived through mappers.
 */
package app.content3

import app.episode.Episode
import app.mapping.StateMapper
import app.model.Section
import app.model.SeasonItem2
import app.ui.style.StyleMapper
import personality.ui.EpisodeModel
import ui.dropdown.DropdownItem
import ui.dropdown.DropdownOptions

fun SeasonItem2.toTrack(): DropdownItem {
    // Season number 3 is passed on as the text "3".
    return DropdownItem(title, seasonNo.toString())
}


fun Section.Season2.toTrackSet(): DropdownOptions {
    return DropdownOptions(
        items = seasonsList.map { it.toTrack() },
        selectedItem = selected.toTrack()
    )
}

fun EpisodeModel.toPlaylistEntity(): Episode {
    return Episode(
        title = episode.title,
        badger = episode.badger,
        subtitle = episode.subTitle,
        metaData = episode.description,
        imageUrl = episode.imageUrl,
        imageAltText = episode.imageAltText,
        styleId = StyleMapper.toStyleId(episode.id),
        domainAbstractItem = episode.domainAbstractItem,
        state = StateMapper.toUiState(event),
        raw = episode.rawAbstractItem
    )
}
