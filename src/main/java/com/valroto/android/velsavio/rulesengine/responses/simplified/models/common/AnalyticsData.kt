package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

data class AnalyticsData(
    @c_2("uid")
    val uid: String? = null,

    @c_2("freewheelSiteSection")
    val freewheelSiteSection: String? = null,

    @c_2("affiliateWindow")
    val affiliateWindow: String? = null,

    @c_2("dma")
    val dma: String? = null,

    @c_2("network")
    val network: String? = null,

    @c_2("programType")
    val programType: String? = null,

    @c_2("title")
    val title: String? = null,

    @c_2("modelMetaData")
    val metadata: Metadata? = null,
) : EmptyStateInfo {
    /**
     * Empty means every field equals its default null, since data-class equality compares all
     * constructor properties; a blank string in any field makes it non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = AnalyticsData()
    }
}
