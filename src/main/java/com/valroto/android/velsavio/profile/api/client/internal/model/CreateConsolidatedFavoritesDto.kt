/*
 * Gson request body that submits a list of ConsolidatedFavoritesDto entries together with
 * list-scope and domain options.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * isFullList is written under "fullList". Every field is nullable and defaults to null.
 */
data class CreateConsolidatedFavoritesDto(

    @SerializedName("favorites")
    val favorites: List<ConsolidatedFavoritesDto>? = null,

    @SerializedName("fullList")
    val isFullList: Boolean? = null,

    @SerializedName("domains")
    val domains: List<String>? = null,

    @SerializedName("orderUse")
    val orderUse: String? = null
)
