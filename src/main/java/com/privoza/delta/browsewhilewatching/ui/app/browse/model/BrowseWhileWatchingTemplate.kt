/*
 * Bundles a browse template type, enabled playlists, a thumbnail logo flag and two timers in
 * seconds, both defaulting to zero.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

data class BrowseWhileWatchingTemplate(
        val templateType: BrowseTemplateType,
        val enabledPlaylists: Set<BrowseUiPlaylist>,
        val enableLogosOnThumbnails: Boolean,
        val endCardTimerInSeconds: Long = 0,
        val upNextDurationMovieInSeconds: Long = 0
)
