/*
 * Holds analytics values that Gson reads from JSON, with each key mapped through @SerializedName;
 * the "modelMetaData" key fills the metadata property.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class AnalyticsData(
    @SerializedName("uid")
    val uid: String? = null,

    @SerializedName("freewheelSiteSection")
    val freewheelSiteSection: String? = null,

    @SerializedName("affiliateWindow")
    val affiliateWindow: String? = null,

    @SerializedName("dma")
    val dma: String? = null,

    @SerializedName("network")
    val network: String? = null,

    @SerializedName("programType")
    val programType: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("modelMetaData")
    val metadata: Metadata? = null,
) : EmptyStateInfo {
    /**
     * Data-class equality compares all eight properties with EMPTY, so this is true only when
     * every one of them is null; a non-null metadata alone makes it false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = AnalyticsData()
    }
}
