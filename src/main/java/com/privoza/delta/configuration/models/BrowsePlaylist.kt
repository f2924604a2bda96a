package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Every field is optional, so a playlist without a display name still parses.
 */
data class BrowsePlaylist(
    @field:c_2("displayName")
    val displayName: String? = null
)
