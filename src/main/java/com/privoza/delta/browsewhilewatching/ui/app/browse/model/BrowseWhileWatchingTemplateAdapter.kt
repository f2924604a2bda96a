/*
 * Turns the browse-while-watching configuration into a BrowseWhileWatchingTemplate for one
 * template type. adapt maps the repository's Single, resolves the template's playlist names into
 * titled playlists and fills in defaults for missing settings. Each run also rewrites
 * userFacingTitle as a side effect.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.BrowseWhileWatchingModel
import com.privoza.delta.configuration.repository.ConfigItemRepository

import io.reactivex.Single

data class BrowseWhileWatchingTemplateAdapter(
    private val configRepo: ConfigItemRepository<BrowseWhileWatchingModel>,
    private val stringProvider: StringProvider,
    private val fallbackDisplayNames: BrowsePlaylistFallbackDisplayNames
) {
    /**
     * This is rewritten for every playlist that gets added. After adapt it holds the last added
     * title, which comes from the earliest usable entry in the configured list.
     */
    var userFacingTitle: String = ""
        private set

    fun adapt(templateType: BrowseTemplateType): Single<BrowseWhileWatchingTemplate> =
        configRepo.getConfiguration().map { config ->
            val templatePlaylists =
                config.templates?.byName(templateType.id)?.playlistCompilation?.let { playlistCompilation ->
                    buildSet {
                        // The list is walked in reverse. For a compilation [A, null, B] where both
                        // playlists have titles, the set yields B and then A, and the null entry
                        // is skipped.
                        playlistCompilation.asReversed().forEach { playListName ->
                            if (playListName != null) {
                                val playlist = config.playLists?.byName(playListName)
                                val displayName = playlist?.displayName
                                // Playlists that are missing from the config or have no display
                                // name are left out.
                                if (displayName != null) {
                                    userFacingTitle = stringProvider.getString(displayName, fallbackDisplayNames.byName(playListName))
                                    add(
                                        BrowseUiPlaylist(userFacingTitle, playListName)
                                    )
                                }
                            }
                        }
                    }
                } ?: run {
                    // no playlist found
                    emptySet()
                }

            // A null logos flag counts as false. Null timers fall back to 7 and 60 seconds.
            BrowseWhileWatchingTemplate(
                templateType = templateType,
                enabledPlaylists = templatePlaylists,
                enableLogosOnThumbnails = config.logosOnThumbnails == true,
                endCardTimerInSeconds = config.endCardTimerInSeconds ?: DEFAULT_END_CARD_COUNTDOWN_TIMER_IN_SECONDS,
                upNextDurationMovieInSeconds = config.upNextDurationMovieInSeconds ?: DEFAULT_UP_NEXT_DURATION_MOVIE_IN_SECONDS
            )
        }

    companion object {
        const val DEFAULT_END_CARD_COUNTDOWN_TIMER_IN_SECONDS = 7L
        const val DEFAULT_UP_NEXT_DURATION_MOVIE_IN_SECONDS = 60L
    }
}
