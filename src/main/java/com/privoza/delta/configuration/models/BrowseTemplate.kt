/*
 * Names of the playlists a browse template compiles; defaults to an empty list.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class BrowseTemplate(
    @field:SerializedName("playlistCompilation")
    val playlistCompilation: List<String>? = emptyList()
)
