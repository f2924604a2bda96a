package com.valroto.android.velsavio.profile.api.client.internal.model

import json.JsonKey

/**
 * The list is nullable; each entry is a plain string under "favorites".
 */
internal data class UpdateRaptorFavoritesDto(
    @JsonKey(value = "favorites")
    val favorites: List<String>?
)
