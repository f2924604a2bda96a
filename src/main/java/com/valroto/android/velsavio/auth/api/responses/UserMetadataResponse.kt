package com.valroto.android.velsavio.auth.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * The metadata the MVPD holds on the signed-in user. encrypted names the fields that arrive
 * encrypted, such as the zip.
 */
data class UserMetadataResponse(
    @SerializedName("zips") val zips: List<String>? = null,
    @SerializedName("mvpd") val mvpd: String? = null,
    @SerializedName("upstreamUserId") val upstreamUserId: String? = null,
    @SerializedName("updated") val updated: Long? = null,
    @SerializedName("encryptedZip") val encryptedZip: String? = null,
    @SerializedName("encrypted") val encrypted: List<String>? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("hbaStatus") val hbaStatus: Boolean? = null,
) : EmptyStateInfo {

    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = UserMetadataResponse()
    }
}
