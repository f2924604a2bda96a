/*
 * Maps a magic-link login reply, whose JSON keys are in snake_case, to nullable fields that
 * default to null.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class CreateMagicLinkResponse(
    @SerializedName("device_code")
    val deviceCode: String? = null,

    @SerializedName("interval")
    val interval: Long? = null,

    @SerializedName("login_request_id")
    val loginRequestedId: String? = null,

    @SerializedName("expires_in")
    val expiresIn: Long? = null,
) : EmptyStateInfo {
    companion object {
        val EMPTY = CreateMagicLinkResponse()
    }

    override fun isEmpty(): Boolean {
        // Equality with the all-null EMPTY means that any one field being set, for example
        // expires_in alone, makes the reply non-empty.
        return this == EMPTY
    }
}
