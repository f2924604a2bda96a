package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

data class VelsaVioAnalyticsData(
    @c_2("uid") val uid: String? = null,
    @c_2("freewheelSiteSection") val freewheelSiteSection: String? = null,
    @c_2("affiliateWindow") val affiliateWindow: String? = null,
    @c_2("dma") val dma: String? = null,
    @c_2("network") val network: String? = null,
    @c_2("programType") val programType: String? = null,
    @c_2("title") val title: String? = null,
    @c_2("modelMetaData") val metadata: VelsaVioMetadata? = null
) : EmptyStateInfo {

    /**
     * Data class equality compares every field, so this is true only when all eight fields are
     * null, including metadata, as a default-constructed instance.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = VelsaVioAnalyticsData()
    }


}
