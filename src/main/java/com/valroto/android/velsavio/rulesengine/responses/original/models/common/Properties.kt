package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import jk0.c_2

/**
 * Every field is nullable and defaults to null, so a payload missing any key still maps to an
 * instance. Each annotation gives the JSON key, which can differ from the property name, as with
 * "CDN" for cDN and "uID" for uid.
 */
data class Properties(
    @field:c_2("affWin")
    val affWin: String? = null,
    @field:c_2("appName")
    val appName: String? = null,
    @field:c_2("assetName")
    val assetName: String? = null,
    @field:c_2("authRequired")
    val authRequired: Boolean? = null,
    @field:c_2("availabilityTags")
    val availabilityTags: List<String>? = null,
    @field:c_2("brand")
    val brand: String? = null,
    @field:c_2("CDN")
    val cDN: String? = null,
    @field:c_2("contentId")
    val contentId: String? = null,
    @field:c_2("contentType")
    val contentType: String? = null,
    @field:c_2("duration")
    val duration: Int? = null,
    @field:c_2("freewheelId")
    val freewheelId: String? = null,
    @field:c_2("freewheelSiteSection")
    val freewheelSiteSection: String? = null,
    @field:c_2("isLive")
    val isLive: Boolean? = null,
    @field:c_2("localStation")
    val localStation: String? = null,
    @field:c_2("network")
    val network: String? = null,
    @field:c_2("platform")
    val platform: String? = null,
    @field:c_2("programType")
    val programType: String? = null,
    @field:c_2("recommendationId")
    val recommendationId: String? = null,
    @field:c_2("seriesName")
    val seriesName: String? = null,
    @field:c_2("show")
    val show: String? = null,
    @field:c_2("title")
    val title: String? = null,
    @field:c_2("uID")
    val uid: String? = null,
    @field:c_2("affiliateWindow")
    val affiliateWindow: String? = null,
    @field:c_2("dma")
    val dma: String? = null,
) : EmptyStateInfo {

    // Uses data-class equality against EMPTY, so this is true only when all twenty-four fields are
    // null. An empty string or an empty list counts as present, not empty.
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        /**
         * Shared all-null instance that isEmpty compares against.
         */
        val EMPTY = Properties()
    }
}
