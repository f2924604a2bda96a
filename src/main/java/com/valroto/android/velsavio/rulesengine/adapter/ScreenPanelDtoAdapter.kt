/*
 * Copies rules-engine response models onto simplified screen panel models by assigning fields to
 * existing objects. ScreenPanel.populateWith maps a panel-level Member and wraps its paging
 * details in a new SimplifiedItems. SimplifiedSubMember.populateWith first copies the fields it
 * sets for any item type. It then chooses one private helper from the item's type string, and that
 * helper copies the fields for that kind of item. No function returns anything: each one changes
 * its receiver, and any field the chosen path does not touch keeps its earlier value.
 */
package com.valroto.android.velsavio.rulesengine.adapter

import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Member
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.ContentSkus
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Images
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.VideoTitleData
import com.valroto.android.velsavio.rulesengine.responses.simplified.screenpanel.ScreenPanel
import com.valroto.android.velsavio.rulesengine.responses.simplified.screenpanel.SimplifiedItems
import com.valroto.android.velsavio.rulesengine.responses.simplified.screenpanel.SimplifiedSubMember

/**
 * Called for type "category". It copies six fields and leaves every other field of the receiver as
 * it was.
 */
private fun SimplifiedSubMember.populateCategoryFields(subMember: SubMember) {
    alternativeHeadline = subMember.alternativeHeadline
    categoryType = subMember.categoryType
    detailUrl = subMember.detailUrl
    name = subMember.name
    bookmarkSeconds = subMember.bookmarkSeconds
    headline = subMember.headline
}

/**
 * Called for type "epglisting". The sub-member's seriesName is stored as nameOfProgram. Fields
 * such as headline, detailUrl and name are also written by other helpers, but only one helper runs
 * per item, so none of them overrides another.
 */
private fun SimplifiedSubMember.populateEpgListingFields(subMember: SubMember) {
    airDate = subMember.originalAirDate
    startDate = subMember.startDate
    endDate = subMember.endDate
    datePublished = subMember.datePublished
    callSign = subMember.callSign
    evergreen = subMember.evergreen
    requiresMvpdAuth = subMember.requiresMvpdAuth
    headline = subMember.headline
    houseIdLinked = subMember.houseIdLinked
    link = subMember.link
    nameOfProgram = subMember.seriesName
    seriesType = subMember.seriesType
    sportTag = subMember.sportTag
    streamTypes = subMember.streamTypes
    eventShowType = subMember.eventShowType
    seriesScreenUrl = subMember.seriesScreenUrl
    bookmarkSeconds = subMember.bookmarkSeconds
    customId = subMember.customId
    description = subMember.description
    detailUrl = subMember.detailUrl
    name = subMember.name
    hasBonusFeeds = subMember.hasBonusFeeds
    catchUpClip = subMember.catchUpClip
    requiredEntitlements = subMember.requiredEntitlements
    stationId = subMember.stationId
    sportEventUri = subMember.sportEventUri
    sportsDataEventId = subMember.sportsDataEventId
    // A missing resolved-SKU list counts as empty, so contentSkus gets a ContentSkus with no ids
    // rather than staying unset.
    val contentSkusResolved = subMember.contentSkuResolved
        ?: listOf()
    val baseIds: MutableList<String> = mutableListOf()
    // Adds one entry per resolved SKU, in order. A null baseId keeps its slot as an empty string,
    // so SKUs with base ids "a" and null give ["a", ""].
    for (contentSku in contentSkusResolved) {
        baseIds.add(contentSku.baseId ?: "")
    }

    contentSkus = ContentSkus(baseIds)
}

/**
 * Called for type "event". Only dates, name, tuneIn and bookmarkSeconds are set; events get no
 * links, images or content SKUs.
 */
private fun SimplifiedSubMember.populateEventFields(subMember: SubMember) {
    airDate = subMember.originalAirDate
    startDate = subMember.startDate
    endDate = subMember.endDate
    datePublished = subMember.datePublished
    name = subMember.name
    tuneIn = subMember.tuneIn
    bookmarkSeconds = subMember.bookmarkSeconds
}

/**
 * Called for type "promo". Besides the plain fields, it replaces images as a whole, so any images
 * set earlier on the receiver are lost. A null subMember.images leaves every promo slot null as
 * well.
 */
private fun SimplifiedSubMember.populatePromoFields(subMember: SubMember) {
    alternativeHeadline = subMember.alternativeHeadline
    autoPlayStill = subMember.autoPlayStill
    autoPlayVideo = subMember.autoPlayVideo
    availableDate = subMember.availableDate
    countdownTo = subMember.countdownTo
    ctaText = subMember.ctaText
    description = subMember.description
    displayDate = subMember.displayDate
    expirationDate = subMember.expirationDate
    genre = subMember.genre
    headline = subMember.headline
    houseIdLinked = subMember.houseIdLinked
    link = subMember.link
    sportEventUri = subMember.sportEventUri
    sportsDataEventId = subMember.sportsDataEventId
    name = subMember.name
    network = subMember.network
    promoType = subMember.promoType
    series = subMember.series
    episodeNumber = subMember.episodeNumber
    networkTpvValue = subMember.networkTpvValue
    priority = subMember.priority
    releaseTypesCount = subMember.releaseTypesCount
    creditCuePoint = subMember.creditCuePoint
    displaySeasonAndEpisodeCounts = subMember.displaySeasonAndEpisodeCounts
    siteScanUrl = subMember.siteScanUrl
    subDescription = subMember.subDescription
    url = subMember.url
    bookmarkSeconds = subMember.bookmarkSeconds
    // Only the promo image slots are filled; the first seven slots stay empty
    images = Images(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        subMember.images?.heroPromoImage,
        subMember.images?.promoImage,
        subMember.images?.desktopPromo,
        subMember.images?.mobilePromo,
        subMember.images?.welcomeHandsetPortrait,
        subMember.images?.welcomeTabletPortrait,
        subMember.images?.welcomeTabletLandscape,
        subMember.images?.promoBurntInPortrait,
        subMember.images?.promoBurntInLandscape,
        subMember.images?.promoBurntInMobile,
        subMember.images?.fsrBackground,
        subMember.images?.fsrLogo
    )
}

/**
 * Called for type "series". Some fields change names on the way: the sub-member's name becomes
 * showName, headline becomes currentSeasonHeadline and seasonNumber becomes currentSeasonNumber.
 */
private fun SimplifiedSubMember.populateSeriesFields(subMember: SubMember) {
    alternativeHeadline = subMember.alternativeHeadline
    freeEpisodeCount = subMember.freeEpisodeCount
    fullEpisodeCount = subMember.fullEpisodeCount
    genres = subMember.genres
    seasonCount = subMember.seasonCount
    seasonsAvailable = subMember.seasonsAvailable
    seriesName = subMember.seriesName
    showCode = subMember.showCode
    showName = subMember.name
    currentSeasonHeadline = subMember.headline
    currentSeasonNumber = subMember.seasonNumber
    secondaryTitle = subMember.secondaryTitle
    tuneIn = subMember.tuneIn
    videoType = subMember.videoType
    homeTeam = subMember.homeTeam
    awayTeam = subMember.awayTeam
    bookmarkSeconds = subMember.bookmarkSeconds
    oldestEpisode = subMember.oldestEpisode
}

/**
 * Called for type "video". Like the series helper, it stores name as showName, and it also fills
 * in the title data and the content SKUs.
 */
private fun SimplifiedSubMember.populateVideoFields(subMember: SubMember) {
    alternativeHeadline = subMember.alternativeHeadline
    airDate = subMember.originalAirDate
    startDate = subMember.startDate
    endDate = subMember.endDate
    datePublished = subMember.datePublished
    callSign = subMember.callSign
    releaseYear = subMember.releaseYear
    seriesScreenUrl = subMember.seriesScreenUrl
    seriesType = subMember.seriesType
    durationInSeconds = subMember.durationInSeconds
    seriesName = subMember.seriesName
    showCode = subMember.showCode
    showName = subMember.name
    headline = subMember.headline
    stationId = subMember.stationId
    streamTypes = subMember.streamTypes
    houseIdLinked = subMember.houseIdLinked
    link = subMember.link
    tuneIn = subMember.tuneIn
    homeTeam = subMember.homeTeam
    awayTeam = subMember.awayTeam
    bookmarkSeconds = subMember.bookmarkSeconds
    audioOnly = subMember.audioOnly
    contentFlags = subMember.contentFlags
    timeShiftedLiveRestart = subMember.timeShiftedLiveRestart
    // An existing VideoTitleData is updated in place, so its other fields survive. The !! is
    // needed because Kotlin cannot smart-cast a mutable property after a null check.
    if (videoTitleData != null) {
        videoTitleData!!.title = subMember.name
        videoTitleData!!.totalEpisodes = subMember.fullEpisodeCount
    }

    // Runs only when no title data existed before. The block above never sets the property to
    // null, so at most one of the two blocks takes effect.
    if (videoTitleData == null) {
        videoTitleData = VideoTitleData(
            title = subMember.name,
            totalEpisodes = subMember.fullEpisodeCount
        )
    }

    // Flattens the SKUs the same way as for EPG listings: a null list gives an empty id list, and
    // a null baseId keeps its position as an empty string.
    val contentSkusResolved = subMember.contentSkuResolved
        ?: listOf()
    val baseIds: MutableList<String> = mutableListOf()
    for (contentSku in contentSkusResolved) {
        baseIds.add(contentSku.baseId ?: "")
    }

    contentSkus = ContentSkus(baseIds)
}

/**
 * Copies panel metadata from the Member onto this panel. Each listed field is overwritten, even
 * when the source value is null.
 */
fun ScreenPanel.populateWith(member: Member) {
    this.id = member.id
    this.type = member.type
    this.availableDate = member.availableDate
    this.collectionCta = member.collectionCta
    this.collectionType = member.collectionType
    this.customViews = member.customViews
    this.dateCreated = member.dateCreated
    this.dateModified = member.dateModified
    this.displayTemplate = member.displayTemplate
    this.expirationDate = member.expirationDate
    this.description = member.description
    this.headline = member.headline
    this.imageTypes = member.imageTypes
    this.areBadgesDisabled = member.areBadgesDisabled
    this.itemsPerPage = member.itemsPerPage
    this.maxItems = member.maxItems
    this.name = member.name
    this.panelType = member.panelType
    this.playlistingEnabled = member.playlistingEnabled
    this.recommended = member.recommended
    this.validFor = member.validFor
    this.gracenote = member.gracenote
    this.analyticsData = member.analyticsData
    // Builds a new SimplifiedItems on every call, even when member.items is null, so items is
    // never null after this. Its itemsPerPage comes from the member itself, while view, type and
    // totalItems come from member.items.
    this.items = SimplifiedItems(
        view = member.items?.view,
        type = member.items?.type,
        itemsPerPage = member.itemsPerPage,
        totalItems = member.items?.totalItems
    )
}

/**
 * The common fields are written first. type must be set before the type check below, because the
 * branch is chosen from this.type rather than from subMember.type.
 */
fun SimplifiedSubMember.populateWith(subMember: SubMember) {
    this.id = subMember.id
    this.type = subMember.type
    this.description = subMember.description
    this.favoritableItems = subMember.favoritableItems
    this.showCode = subMember.showCode
    this.playlist = subMember.playlist
    this.populated = subMember.populated
    this.gracenote = subMember.gracenote
    this.analyticsData = subMember.analyticsData
    // The URL is built by plain text substitution, and a null displayBrand leaves this field
    // null. For example, a displayBrand of "fs1" gives ".../network/fs1.png".
    this.displayBrand = subMember.displayBrand?.let {
        "https://static-media.example/web/v3-2/img/network/{network}.png"
            .replace("{network}", "$it")
    }

    // Type-specific fields, matched without regard to case
    if (this.type.equals("video", ignoreCase = true)) {
        // A null or unrecognised type matches no branch, so only the common fields and
        // displayBrand end up set.
        populateVideoFields(subMember)
    } else if (this.type.equals("series", ignoreCase = true)) {
        populateSeriesFields(subMember)
    } else if (this.type.equals("category", ignoreCase = true)) {
        populateCategoryFields(subMember)
    } else if (this.type.equals("event", ignoreCase = true)) {
        populateEventFields(subMember)
    } else if (this.type.equals("promo", ignoreCase = true)) {
        populatePromoFields(subMember)
    } else if (this.type.equals("epglisting", ignoreCase = true)) {
        populateEpgListingFields(subMember)
    }
}
