package com.valroto.android.velsavio.metadata.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.metadata.api.responses.common.AssetInfo
import com.valroto.android.velsavio.metadata.api.responses.common.TrackingData
import com.google.gson.annotations.SerializedName

/**
 * The asset info of one asset: the asset details, the kind of media it is ("Video" or
 * "EPGListing") and its tracking data. Every field is nullable with a null default.
 */
data class AssetInfoResponse(
    @SerializedName("assetInfo")
    val assetInfo: AssetInfo? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("trackingData")
    val trackingData: TrackingData? = null
): EmptyStateInfo {
    companion object {
        val EMPTY = AssetInfoResponse()
    }

    /**
     * Empty only when every property is null, by data-class equality against EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
