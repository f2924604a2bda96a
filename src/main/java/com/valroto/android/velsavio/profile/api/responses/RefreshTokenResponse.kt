/*
 * Maps a token-refresh reply through Gson field names into nullable properties, and reports
 * emptiness by comparing against a shared all-null instance.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    @field:SerializedName("accessToken")
    val accessToken: String? = null,
    @field:SerializedName("refreshToken")
    val refreshToken: String? = null,
    @field:SerializedName("tokenType")
    val tokenType: String? = null,
    @field:SerializedName("scope")
    val scope: String? = null,
    @field:SerializedName("tokenExpiration")
    val tokenExpiration: Long? = null,
    @field:SerializedName("idToken")
    val idToken: String? = null
) : EmptyStateInfo {

    /**
     * Data-class equality compares all six properties, so this is true only when every one is
     * null; a reply carrying just tokenType counts as non-empty.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = RefreshTokenResponse()
    }
}
