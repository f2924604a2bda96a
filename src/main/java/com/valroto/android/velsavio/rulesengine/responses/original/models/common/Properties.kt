/*
 * Holds the metadata properties of a rules-engine response item. Gson maps JSON keys onto nullable
 * fields, and each field defaults to null when its key is absent. Emptiness is decided by
 * comparing against the all-null EMPTY instance through data-class equality, so callers can tell a
 * present but blank object from one carrying any value.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

/**
 * Serialized names mostly match the Kotlin names, except that the JSON key CDN lands in cDN and
 * uID lands in uid. affWin and affiliateWindow are separate keys and fields.
 */
data class Properties(
    @field:SerializedName("affWin")
    val affWin: String? = null,
    @field:SerializedName("appName")
    val appName: String? = null,
    @field:SerializedName("assetName")
    val assetName: String? = null,
    @field:SerializedName("authRequired")
    val authRequired: Boolean? = null,
    @field:SerializedName("availabilityTags")
    val availabilityTags: List<String>? = null,
    @field:SerializedName("brand")
    val brand: String? = null,
    @field:SerializedName("CDN")
    val cDN: String? = null,
    @field:SerializedName("contentId")
    val contentId: String? = null,
    @field:SerializedName("contentType")
    val contentType: String? = null,
    @field:SerializedName("duration")
    val duration: Int? = null,
    @field:SerializedName("freewheelId")
    val freewheelId: String? = null,
    @field:SerializedName("freewheelSiteSection")
    val freewheelSiteSection: String? = null,
    @field:SerializedName("isLive")
    val isLive: Boolean? = null,
    @field:SerializedName("localStation")
    val localStation: String? = null,
    @field:SerializedName("network")
    val network: String? = null,
    @field:SerializedName("platform")
    val platform: String? = null,
    @field:SerializedName("programType")
    val programType: String? = null,
    @field:SerializedName("recommendationId")
    val recommendationId: String? = null,
    @field:SerializedName("seriesName")
    val seriesName: String? = null,
    @field:SerializedName("show")
    val show: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("uID")
    val uid: String? = null,
    @field:SerializedName("affiliateWindow")
    val affiliateWindow: String? = null,
    @field:SerializedName("dma")
    val dma: String? = null,
) : EmptyStateInfo {

    // Relies on the generated equals over all 24 fields, so a single non-null value, even an empty
    // string or an empty list, makes this return false.
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Properties()
    }
}
