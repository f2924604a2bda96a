/*
 * Holds one ad's metadata as an immutable value whose properties are public Java fields, so Java
 * callers read them directly instead of through getters. Every property is optional: scalar fields
 * default to null, while list fields start as empty lists and params as an empty HashMap, so a
 * bare FoxAd() has empty collections rather than null ones, though callers may still pass null
 * explicitly.
 */
package com.valroto.android.video.player.event

import com.valroto.android.video.player.args.StreamExtension

/**
 * Equality and hashCode compare every property, including list and map contents; copy() hands the
 * same params map instance to the new object rather than cloning it.
 */
data class FoxAd(
    @JvmField val adId: String? = null,
    @JvmField val adSystem: String? = null,
    @JvmField val advertiserName: String? = null,
    @JvmField val contentType: String? = null,
    @JvmField val creativeAdId: String? = null,
    @JvmField val creativeId: String? = null,
    @JvmField val dealId: String? = null,
    @JvmField val description: String? = null,
    @JvmField val surveyUrl: String? = null,
    @JvmField val title: String? = null,
    @JvmField val traffickingParameters: String? = null,
    @JvmField val disableUi: Boolean? = null,
    @JvmField val linear: Boolean? = null,
    @JvmField val skippable: Boolean? = null,
    @JvmField val duration: Double? = null,
    @JvmField val skipTimeOffset: Double? = null,
    @JvmField val width: Int? = null,
    @JvmField val height: Int? = null,
    @JvmField val vastMediaHeight: Int? = null,
    @JvmField val vastMediaWidth: Int? = null,
    @JvmField val vastMediaBitrate: Int? = null,
    @JvmField val adWrapperCreativeIds: List<String>? = listOf(),
    @JvmField val adWrapperIds: List<String>? = listOf(),
    @JvmField val adWrapperSystems: List<String>? = listOf(),
    @JvmField val companionAds: List<FoxCompanionAd>? = listOf(),
    @JvmField val universalAdIds: List<FoxUniversalAdId>? = listOf(),
    @JvmField val clickThroughUrls: List<String>? = listOf(),
    @JvmField val params: HashMap<String, String>? = HashMap(),
    @JvmField val extensions: List<StreamExtension>? = listOf(),
    @JvmField val adPodInfo: FoxAdPodInfo? = null
)
