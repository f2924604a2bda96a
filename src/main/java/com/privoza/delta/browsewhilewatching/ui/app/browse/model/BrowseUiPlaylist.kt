/*
 * Holds a playlist's display title and id for the browse screen.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

data class BrowseUiPlaylist(
    val title: String,
    val id: String
)
