package com.privoza.delta.network.model.shared

import com.privoza.delta.network.model.search.Images
import jk0.c_2

/**
 * Every field except autoPlayStill is nullable, so a payload missing any of those keys still maps
 * to this class.
 */
data class OldestEpisode(
    @c_2("@id")
    val refId: String?,
    @c_2("@type")
    val type: String?,
    @c_2("autoPlayStill")
    val autoPlayStill: AutoPlay,
    @c_2("contentRating")
    val contentRating: String?,
    @c_2("dateModified")
    val dateModified: String?,
    @c_2("description")
    val description: String?,
    @c_2("durationInSeconds")
    val durationInSeconds: Int?,
    @c_2("displayBrand")
    val displayBrand: String?,
    @c_2("displaySeasonAndEpisodeCounts")
    val shouldDisplaySeasionAndEpisodeCounts: Boolean?,
    @c_2("guid")
    val guId: String?,
    @c_2("id")
    val id: String?,
    @c_2("images")
    val images: Images?,
    @c_2("name")
    val name: String?,
    @c_2("network")
    val networkName: String?,
    @c_2("networks")
    val networkList: List<String>?,
    @c_2("originalAirDate")
    val originalAirDate: String?,
    @c_2("playScreenUrl")
    val playScreenUrl: String?,
    @c_2("requiredEntitlements")
    val requiredEntitlements: RequiredEntitlements?,
    @c_2("seriesName")
    val seriesName: String?,
    @c_2("seriesType")
    val seriesType: String?,
    @c_2("showCode")
    val showCode: String?,
    @c_2("uID")
    val uId: String?,
    @c_2("videoType")
    val videoType: String?
)
