/*
 * Carries one optional display name for a browse playlist, parsed by Gson.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class BrowsePlaylist(
    @field:SerializedName("displayName")
    val displayName: String? = null
)
