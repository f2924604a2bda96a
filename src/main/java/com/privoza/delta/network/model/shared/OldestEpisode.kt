/*
 * Describes one episode as Gson parses it from JSON, with each property bound to the key named in
 * its SerializedName annotation. Every property except autoPlayStill is declared nullable, so code
 * that reads it must handle absent values. The class has no methods of its own beyond those a data
 * class generates.
 */
package com.privoza.delta.network.model.shared

import com.privoza.delta.network.model.search.Images
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, so two parsed
 * episodes with the same values compare equal.
 */
data class OldestEpisode(
    @SerializedName("@id")
    val refId: String?,
    @SerializedName("@type")
    val type: String?,
    @SerializedName("autoPlayStill")
    val autoPlayStill: AutoPlay,
    @SerializedName("contentRating")
    val contentRating: String?,
    @SerializedName("dateModified")
    val dateModified: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("durationInSeconds")
    val durationInSeconds: Int?,
    @SerializedName("displayBrand")
    val displayBrand: String?,
    @SerializedName("displaySeasonAndEpisodeCounts")
    val shouldDisplaySeasionAndEpisodeCounts: Boolean?,
    @SerializedName("guid")
    val guId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("images")
    val images: Images?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("network")
    val networkName: String?,
    @SerializedName("networks")
    val networkList: List<String>?,
    @SerializedName("originalAirDate")
    val originalAirDate: String?,
    @SerializedName("playScreenUrl")
    val playScreenUrl: String?,
    @SerializedName("requiredEntitlements")
    val requiredEntitlements: RequiredEntitlements?,
    @SerializedName("seriesName")
    val seriesName: String?,
    @SerializedName("seriesType")
    val seriesType: String?,
    @SerializedName("showCode")
    val showCode: String?,
    @SerializedName("uID")
    val uId: String?,
    @SerializedName("videoType")
    val videoType: String?
)
