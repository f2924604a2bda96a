package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * The flags default to false, so an absent key reads as false, not null.
 */
internal data class GraphDto(
    @c_2("id")
    val id: String? = null,

    @c_2("getLR")
    val getLR : Boolean? = false,

    @c_2("getTD")
    val getTD : Boolean? = false,

    @c_2("enabled")
    val enabled: Boolean? = false
)
