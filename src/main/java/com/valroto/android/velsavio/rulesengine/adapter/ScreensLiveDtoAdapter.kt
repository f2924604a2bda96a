/*
 * Maps a screens-live panel response onto EPG models by writing to existing objects. EpgData takes
 * its identity from the response, EpgNetwork takes channel metadata from a Member, and EpgListing
 * takes one airing from a SubMember. Each function only assigns fields and returns nothing, so any
 * receiver field that is not listed keeps its earlier value.
 */
package com.valroto.android.velsavio.rulesengine.adapter

import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Member
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.velsavio.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgData
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.velsavio.rulesengine.responses.simplified.epg.EpgNetwork
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.ContentSkus

/**
 * Copies only _id and type from the response; every other field of the receiver is left as it was.
 */
fun EpgData.populateWith(screensLiveResponse: ScreenPanelResponse){
    this._id = screensLiveResponse._id
    this.type = screensLiveResponse.type
}

/**
 * Copies _id and id as two separate fields. Every listed value replaces the receiver's value, null
 * included.
 */
fun EpgNetwork.populateWith(member: Member){
    this._id = member._id
    this.type = member.type
    this.callSign = member.callSign
    this.dateCreated = member.dateCreated
    this.dateModified = member.dateModified
    this.headline = member.headline
    this.id = member.id
    this.itemsPerPage = member.itemsPerPage
    this.name = member.name
    this.network = member.network
    this.panelType = member.panelType
    this.areBadgesDisabled = member.areBadgesDisabled
    this.validFor = member.validFor
    this.gracenote = member.gracenote
    this.analyticsData = member.analyticsData
}

/**
 * Unlike the screen panel path, there is no type check: every listed field is copied whatever the
 * sub-member's type. seriesName is stored as nameOfProgram and originalAirDate as airDate.
 */
fun EpgListing.populateWith(subMember: SubMember){
    this.id = subMember.id
    this.type = subMember.type
    this.startDate = subMember.startDate
    this.endDate = subMember.endDate
    this.airDate = subMember.originalAirDate
    this.callSign = subMember.callSign
    this.evergreen = subMember.evergreen
    this.requiresMvpdAuth = subMember.requiresMvpdAuth
    this.favoritableItems = subMember.favoritableItems
    this.houseIdLinked = subMember.houseIdLinked
    this.link = subMember.link
    this.nameOfProgram = subMember.seriesName
    this.seriesType = subMember.seriesType
    this.sportTag = subMember.sportTag
    this.showCode = subMember.showCode
    this.streamTypes = subMember.streamTypes
    this.eventShowType = subMember.eventShowType
    this.sportEventUri = subMember.sportEventUri
    this.sportsdataEventId = subMember.sportsDataEventId
    this.seriesScreenUrl = subMember.seriesScreenUrl
    this.isSeriesDetailAvailable = subMember.isSeriesDetailAvailable
    this.hasBonusFeeds = subMember.hasBonusFeeds
    this.catchUpClip = subMember.catchUpClip
    this.requiredEntitlements = subMember.requiredEntitlements
    this.analyticsData = subMember.analyticsData
    // The network logo URL is formed the same way as for screen panel items, so a null
    // displayBrand also leaves this field null.
    this.displayBrand = subMember.displayBrand?.let {
        "https://static-media.example/web/v3-2/img/network/{network}.png"
            .replace("{network}", "$it")
    }

    // Flattens the content SKUs to their base ids, in order. A missing list gives an empty
    // ContentSkus, and a null baseId keeps its slot as an empty string.
    val contentSkusResolved = subMember.contentSkuResolved
        ?: listOf()
    val baseIds: MutableList<String> = mutableListOf()
    for(contentSku in contentSkusResolved){
        baseIds.add(contentSku.baseId ?: "")
    }

    this.contentSkus = ContentSkus(baseIds)
}
