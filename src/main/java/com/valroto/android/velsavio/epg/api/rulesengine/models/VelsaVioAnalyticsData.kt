/*
 * Holds analytics fields that Gson reads from JSON, each key mapped by SerializedName, and reports
 * itself empty when it matches an all-null instance.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VelsaVioAnalyticsData(
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("freewheelSiteSection") val freewheelSiteSection: String? = null,
    @SerializedName("affiliateWindow") val affiliateWindow: String? = null,
    @SerializedName("dma") val dma: String? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("programType") val programType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("modelMetaData") val metadata: VelsaVioMetadata? = null
) : EmptyStateInfo {

    /**
     * Data-class equality compares all eight properties with EMPTY's nulls, so this is true only
     * when every one is null; a single set field such as dma makes it false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioAnalyticsData()
    }


}
