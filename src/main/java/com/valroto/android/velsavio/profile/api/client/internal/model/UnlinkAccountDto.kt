/*
 * Gson request body holding an email plus Google and Facebook tokens; each field is nullable, so
 * any of them may be left unset.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class UnlinkAccountDto(
    @SerializedName(value = "email")
    val email: String?,
    @SerializedName(value = "googleToken")
    val googleToken: String?,
    @SerializedName(value = "facebookToken")
    val facebookToken: String?
)
