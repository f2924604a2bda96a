/*
 * Wraps a single nullable flag that Gson writes under isRegister.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class LoginRegCodeDto(
    @SerializedName("isRegister")
    val isRegister: Boolean?
)
