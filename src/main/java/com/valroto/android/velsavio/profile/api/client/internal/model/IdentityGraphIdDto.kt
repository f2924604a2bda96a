/*
 * Gson-mapped identity graph payload with JSON keys equal to the property names; flags default to
 * false and id to null.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class IdentityGraphIdDto(
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("getLR")
    val getLR: Boolean? = false,
    @field:SerializedName("getTD")
    val getTD: Boolean? = false
)
