/*
 * Gson model with an optional id and the flags getLR, getTD and enabled, which default to false
 * but stay nullable.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class GraphDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("getLR")
    val getLR : Boolean? = false,

    @SerializedName("getTD")
    val getTD : Boolean? = false,

    @SerializedName("enabled")
    val enabled: Boolean? = false
)
