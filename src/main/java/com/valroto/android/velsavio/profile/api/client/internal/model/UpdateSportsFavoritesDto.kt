/*
 * Same wire shape as UpdateRaptorFavoritesDto: a nullable string list keyed "favorites".
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class UpdateSportsFavoritesDto(
    @SerializedName(value = "favorites")
    val favorites: List<String>?
)
