package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Defaults to an empty list, but the serialized value can still be null.
 */
data class BrowseTemplate(
    @field:c_2("playlistCompilation")
    val playlistCompilation: List<String>? = emptyList()
)
