/*
 * Maps the simplified live-screens EPG response onto the VelsaVio model tree. adapt walks every
 * source network and every listing in order, creates a fresh VelsaVio object for each, and fills
 * its plain fields through the matching populateWith extension. The populateWith functions copy
 * fields only. adapt attaches the child lists itself after each populateWith call: listings go
 * onto networks, and networks go onto the EPG data. Converting a listing also rebuilds its nested
 * values. Depending on the field, an absent source becomes an empty wrapper, an empty list or
 * null.
 */
package com.valroto.android.velsavio.epg.api.client.internal.adapter

import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioAnalyticsData
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioCatchUpClip
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioChannel
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioContentSkus
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioCta
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgData
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgListing
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgNetwork
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioFavoritableItem
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioGracenote
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioHouseIdLinked
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioImages
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioLink
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioMetadata
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioPreviewBackground
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioRatingStringData
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioRequiredEntitlements
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioVideoTitleData
import com.valroto.android.velsavio.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgData
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgNetwork

/**
 * Converts the simplified live-screens response into the VelsaVio model, preserving network and
 * listing order from the source.
 */
fun SimplifiedGetScreensLiveResponse.adapt(): VelsaVioGetScreensLiveResponse {

    // Created empty here and filled only at the end, once every network has been converted.
    val theEpgData = VelsaVioEpgData()

    // Networks and their listings keep the source order one-to-one, and no entry is skipped or
    // merged, so a source with 3 networks of 5 listings each yields 3 networks of 5 listings each.
    val theVelsaVioEpgNetworks = mutableListOf<VelsaVioEpgNetwork>().also { epgNetworks ->
        epgData.epgNetworks.forEach { epgNetwork ->

            val theVelsaVioEpgListings = mutableListOf<VelsaVioEpgListing>().also { listings ->
                epgNetwork.epgListings.forEach { epgListing ->
                    listings.add(VelsaVioEpgListing().apply {
                        populateWith(epgListing)
                    })
                }

            }

            // The network populateWith sets no epgListings, so the converted listings are attached
            // right after it.
            epgNetworks.add(VelsaVioEpgNetwork().apply {
                populateWith(epgNetwork)
                epgListings = theVelsaVioEpgListings
            })

        }
    }


    // Copies only _id and type from the source EPG data, then sets the converted network list
    // built above.
    val epgData = theEpgData.apply {
        populateWith(epgData)
        epgNetworks = theVelsaVioEpgNetworks
    }

    return VelsaVioGetScreensLiveResponse(epgData)
}

/**
 * Only these two fields are copied; the network list is set by adapt.
 */
fun VelsaVioEpgData.populateWith(data: EpgData) {
    _id = data._id
    type = data.type
}

fun VelsaVioEpgNetwork.populateWith(network: EpgNetwork) {
    _id = network._id
    type = network.type
    callSign = network.callSign
    dateCreated = network.dateCreated
    dateModified = network.dateModified
    headline = network.headline
    id = network.id
    itemsPerPage = network.itemsPerPage
    name = network.name
    this.network = network.network
    panelType = network.panelType
    areBadgesDisabled = network.areBadgesDisabled
    validFor = network.validFor
    // A Gracenote object is built only when the source has one; otherwise the field becomes null.
    gracenote = network.gracenote?.let { VelsaVioGracenote(stationId = it.stationId, it.stationType) }
}

fun VelsaVioEpgListing.populateWith(listing: EpgListing) {

    // A missing favoritableItems source yields an empty list rather than null, unlike ctas,
    // houseIdLinked and link below, which stay null.
    val theVelsaVioFavoritableItems = mutableListOf<VelsaVioFavoritableItem>()
        .also { target ->
            listing.favoritableItems?.forEach { item ->
                target.add(VelsaVioFavoritableItem(type = item.type, item.id))
            }
        }

    // The images wrapper is always created. When listing.images is null, every slot in it is null.
    val theVelsaVioImages = VelsaVioImages(
        listing.images?.centerAlignedBackground,
        listing.images?.centerAlignedShowLogo,
        listing.images?.episodeThumb,
        listing.images?.listThumb,
        listing.images?.portraitThumb,
        listing.images?.rightAlignedBackground,
        listing.images?.showLogo,
    )

    val theVelsaVioPreviewBackground = VelsaVioPreviewBackground(
        listing.previewBackground?.image,
        listing.previewBackground?.video,
    )

    // Rating data is dropped when both strings are null or empty. For example, rating "" with
    // subRating null gives null, while rating "" with subRating "TV-14" keeps both values as they
    // are.
    val theVelsaVioRatingStringData = listing.ratingStringData?.let {
        if (it.rating.isNullOrEmpty() && it.subRating.isNullOrEmpty()) null
        else VelsaVioRatingStringData(it.rating, it.subRating)
    }

    val theVelsaVioVideoTitleData = VelsaVioVideoTitleData(
        listing.videoTitleData?.totalEpisodes,
        listing.videoTitleData?.episodeNumber,
        listing.videoTitleData?.seasonNumber,
        listing.videoTitleData?.title,
    )


    val theVelsaVioChannel = VelsaVioChannel(
        listing.channel?.type,
        listing.channel?.description,
    )


    // metadata is only kept when at least one of its ids is set
    val theVelsaVioAnalyticsDataMetadata = listing.analyticsData?.metadata?.let { metadata ->
        if (metadata.configurationId.isNullOrEmpty() &&
            metadata.resultSetId.isNullOrEmpty() &&
            metadata.sourceId.isNullOrEmpty() &&
            metadata.modelId.isNullOrEmpty() &&
            metadata.requestId.isNullOrEmpty()
        ) null
        else VelsaVioMetadata(
            metadata.configurationId,
            metadata.resultSetId,
            metadata.sourceId,
            metadata.modelId,
            metadata.requestId,
        )
    }

    // Analytics data is always built, even when the source has none. Its metadata may be null
    // under the rule above.
    val theVelsaVioAnalyticsData = VelsaVioAnalyticsData(
        listing.analyticsData?.uid,
        listing.analyticsData?.freewheelSiteSection,
        listing.analyticsData?.affiliateWindow,
        listing.analyticsData?.dma,
        listing.analyticsData?.network,
        listing.analyticsData?.programType,
        listing.analyticsData?.title,
        theVelsaVioAnalyticsDataMetadata
    )

    // Like images, this wrapper and the catch-up clip and content SKU wrappers below are never
    // null; only their fields carry the absence.
    val theVelsaVioRequiredEntitlements = VelsaVioRequiredEntitlements(
        listing.requiredEntitlements?.vod,
        listing.requiredEntitlements?.live,
    )

    val theVelsaVioCatchUpClip = VelsaVioCatchUpClip(listing.catchUpClip?.id)

    // Null base ids are removed, so ["a", null, "b"] becomes ["a", "b"]. A missing list stays null
    // inside a non-null wrapper.
    val theVelsaVioContentSkus = VelsaVioContentSkus(listing.contentSkus?.baseIds?.filterNotNull())

    val theVelsaVioCtas = listing.ctas?.let { listings ->
        listings.map {
            // The cta type is stored as its ordinal number rather than the type itself, and it is
            // null when the type is null.
            VelsaVioCta(
                it.example,
                it.type?.ordinal,
                it.url,
                it.userCanPlayVideo
            )
        }
    }

    // House id links and links stay null when missing. Otherwise each source entry maps to exactly
    // one entry in the same order.
    val theVelsaVioHouseIdLinked = listing.houseIdLinked?.let { houseIdLinks ->
        houseIdLinks.map {
            VelsaVioHouseIdLinked(
                it._id,
                it.type,
                it.id
            )
        }
    }

    val theVelsaVioLink = listing.link?.let { links ->
        links.map {
            VelsaVioLink(
                it.destinationPanelId,
                it.destinationFilterName
            )
        }
    }


    // Sets every listing field in one block. Each value is either copied unchanged from the source
    // or is one of the values built above, so whatever a field held before this call is
    // overwritten.
    this.also {
        it.id = listing.id
        it.type = listing.type
        it.startDate = listing.startDate
        it.endDate = listing.endDate
        it.airDate = listing.airDate
        it.description = listing.description
        it.displayBrand = listing.displayBrand
        it.callSign = listing.callSign
        it.nameOfProgram = listing.nameOfProgram
        it.showCode = listing.showCode
        it.seriesType = listing.seriesType
        it.sportTag = listing.sportTag
        it.releaseYear = listing.releaseYear
        it.seriesScreenUrl = listing.seriesScreenUrl
        it.sportEventUri = listing.sportEventUri
        it.eventShowType = listing.eventShowType
        it.sportsdataEventId = listing.sportsdataEventId
        it.durationInSeconds = listing.durationInSeconds
        it.evergreen = listing.evergreen
        it.requiresMvpdAuth = listing.requiresMvpdAuth
        it.isSeriesDetailAvailable = listing.isSeriesDetailAvailable
        it.hasBonusFeeds = listing.hasBonusFeeds
        it.images = theVelsaVioImages
        it.streamTypes = listing.streamTypes
        it.houseIdLinked = theVelsaVioHouseIdLinked
        it.link = theVelsaVioLink
        it.favoritableItems = theVelsaVioFavoritableItems
        it.previewBackground = theVelsaVioPreviewBackground
        it.ratingStringData = theVelsaVioRatingStringData
        it.channel = theVelsaVioChannel
        it.catchUpClip = theVelsaVioCatchUpClip
        it.contentSkus = theVelsaVioContentSkus
        it.videoTitleData = theVelsaVioVideoTitleData
        it.analyticsData = theVelsaVioAnalyticsData
        it.requiredEntitlements = theVelsaVioRequiredEntitlements
        it.ctas = theVelsaVioCtas
    }
}
