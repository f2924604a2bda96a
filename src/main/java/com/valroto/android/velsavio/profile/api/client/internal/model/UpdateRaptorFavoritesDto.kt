/*
 * Gson body wrapping a nullable list of strings under the "favorites" key.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class UpdateRaptorFavoritesDto(
    @SerializedName(value = "favorites")
    val favorites: List<String>?
)
