/*
 * Holds one EPG listing read from JSON. Every property is nullable and defaults to null, except
 * ctas, which defaults to an empty list. Emptiness for EmptyStateInfo is decided by comparing the
 * listing against one shared instance that keeps all defaults.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * The houseIdLinked property is read from the JSON key "houseIDLinked" through its field
 * annotation.
 */
data class VelsaVioEpgListing(
    var id:String? = null,
    var type:String? = null,
    var startDate:String? = null,
    var endDate:String? = null,
    var airDate:String? = null,
    var description:String? = null,
    var displayBrand:String? = null,
    var callSign:String? = null,
    var nameOfProgram:String? = null,
    var showCode:String? = null,
    var seriesType:String? = null,
    var sportTag:String? = null,
    var releaseYear:Int? = null,
    var seriesScreenUrl:String? = null,
    var sportEventUri:String? = null,
    var eventShowType:Int? = null,
    var sportsdataEventId:Int? = null,
    var durationInSeconds:Any? = null,
    var evergreen:Boolean? = null,
    var requiresMvpdAuth:Boolean? = null,
    var isSeriesDetailAvailable:Boolean? = null,
    var hasBonusFeeds:Boolean? = null,
    var images:VelsaVioImages? = null,
    var streamTypes:List<String>? = null,
    @field:SerializedName("houseIDLinked")var houseIdLinked:List<VelsaVioHouseIdLinked>? = null,
    var link:List<VelsaVioLink>? = null,
    var favoritableItems:List<VelsaVioFavoritableItem>? = null,
    var previewBackground:VelsaVioPreviewBackground? = null,
    var ratingStringData:VelsaVioRatingStringData? = null,
    var channel:VelsaVioChannel? = null,
    var catchUpClip:VelsaVioCatchUpClip? = null,
    var contentSkus:VelsaVioContentSkus? = null,
    var videoTitleData:VelsaVioVideoTitleData? = null,
    var analyticsData:VelsaVioAnalyticsData? = null,
    var requiredEntitlements:VelsaVioRequiredEntitlements? = null,
    var ctas:List<VelsaVioCta>? = emptyList(),
) : EmptyStateInfo {
    // Data-class equality compares every constructor property, so a listing is empty only when all
    // of them hold their defaults. VelsaVioEpgListing(ctas = null).isEmpty() is false because
    // EMPTY holds an empty list there, not null.
    override fun isEmpty() = this == EMPTY

    companion object {
        /**
         * Built from all defaults, this instance is the reference value that isEmpty compares
         * against.
         */
        val EMPTY: VelsaVioEpgListing = VelsaVioEpgListing()
    }

}
