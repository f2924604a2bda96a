package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * Every field is nullable with a null default, so a caller may leave any of them unset. The wire
 * name of isFullList is "fullList".
 */
data class CreateConsolidatedFavoritesDto(

    @c_2("favorites")
    val favorites: List<ConsolidatedFavoritesDto>? = null,

    @c_2("fullList")
    val isFullList: Boolean? = null,

    @c_2("domains")
    val domains: List<String>? = null,

    @c_2("orderUse")
    val orderUse: String? = null
)
