/*
 * Carries email, password, googleToken and facebookToken for Gson; all four are nullable but have
 * no defaults, so callers must pass each one, even as null.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class LinkAccountDto(
    @SerializedName("email")
    val email: String?,

    @SerializedName("password")
    val password: String?,

    @SerializedName("googleToken")
    val googleToken: String?,

    @SerializedName("facebookToken")
    val facebookToken: String?
)
