package com.valroto.android.velsavio.profile.api.client.internal.model

import json.JsonKey

/**
 * Same shape as UpdateRaptorFavoritesDto: a nullable string list under "favorites".
 */
internal data class UpdateSportsFavoritesDto(
    @JsonKey(value = "favorites")
    val favorites: List<String>?
)
