/*
 * Converts IMA SDK ad events into the player's own FoxAdEvent model. createFoxAdEvent is the only
 * non-private entry point: it logs the incoming event, then combines three private adapters, one
 * for the event type, one that builds a FoxAd from the attached ad, and one for the ad data map.
 * Building a FoxAd calls the companion-ad, universal-ad-id and pod-info adapters, which turn a
 * missing IMA value into an empty list or null rather than failing.
 */
package com.valroto.android.video.player.api.ima.listeners

import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.event.FoxAd
import com.valroto.android.video.player.event.FoxAdEvent
import com.valroto.android.video.player.event.FoxAdEventType
import com.valroto.android.video.player.event.FoxAdPodInfo
import com.valroto.android.video.player.event.FoxCompanionAd
import com.valroto.android.video.player.event.FoxUniversalAdId

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * A missing ad data map becomes an empty map, so the adData passed on is never null.
 */
private fun AdEvent.adaptAdData() = this.adData ?: emptyMap()

/**
 * Most IMA types map to the Fox type of the same name, but STARTED becomes AD_STARTED and
 * COMPLETED becomes AD_COMPLETED; any IMA type not listed here becomes UNKNOWN instead of
 * throwing.
 */
private fun AdEvent.adaptAdEventTypeToFoxAdEventType(): FoxAdEventType =
    when(this.type) {
        AdEvent.AdEventType.FIRST_QUARTILE -> FoxAdEventType.FIRST_QUARTILE
        AdEvent.AdEventType.LOG -> FoxAdEventType.LOG
        AdEvent.AdEventType.AD_BREAK_READY -> FoxAdEventType.AD_BREAK_READY
        AdEvent.AdEventType.MIDPOINT -> FoxAdEventType.MIDPOINT
        AdEvent.AdEventType.PAUSED -> FoxAdEventType.PAUSED
        AdEvent.AdEventType.RESUMED -> FoxAdEventType.RESUMED
        AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> FoxAdEventType.SKIPPABLE_STATE_CHANGED
        AdEvent.AdEventType.SKIPPED -> FoxAdEventType.SKIPPED
        AdEvent.AdEventType.STARTED -> FoxAdEventType.AD_STARTED
        AdEvent.AdEventType.TAPPED -> FoxAdEventType.TAPPED
        AdEvent.AdEventType.ICON_TAPPED -> FoxAdEventType.ICON_TAPPED
        AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> FoxAdEventType.ICON_FALLBACK_IMAGE_CLOSED
        AdEvent.AdEventType.THIRD_QUARTILE -> FoxAdEventType.THIRD_QUARTILE
        AdEvent.AdEventType.LOADED -> FoxAdEventType.LOADED
        AdEvent.AdEventType.AD_PROGRESS -> FoxAdEventType.AD_PROGRESS
        AdEvent.AdEventType.AD_BUFFERING -> FoxAdEventType.AD_BUFFERING
        AdEvent.AdEventType.AD_BREAK_STARTED -> FoxAdEventType.AD_BREAK_STARTED
        AdEvent.AdEventType.AD_BREAK_ENDED -> FoxAdEventType.AD_BREAK_ENDED
        AdEvent.AdEventType.AD_PERIOD_STARTED -> FoxAdEventType.AD_PERIOD_STARTED
        AdEvent.AdEventType.AD_PERIOD_ENDED -> FoxAdEventType.AD_PERIOD_ENDED
        AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> FoxAdEventType.AD_BREAK_FETCH_ERROR
        AdEvent.AdEventType.ALL_ADS_COMPLETED -> FoxAdEventType.ALL_ADS_COMPLETED
        AdEvent.AdEventType.CLICKED -> FoxAdEventType.CLICKED
        AdEvent.AdEventType.COMPLETED -> FoxAdEventType.AD_COMPLETED
        AdEvent.AdEventType.CUEPOINTS_CHANGED -> FoxAdEventType.CUEPOINTS_CHANGED
        AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> FoxAdEventType.CONTENT_PAUSE_REQUESTED
        AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> FoxAdEventType.CONTENT_RESUME_REQUESTED
        else -> FoxAdEventType.UNKNOWN
    }

/**
 * Null-safe on the receiver: an ad without pod info yields a null FoxAdPodInfo, otherwise the five
 * pod fields are passed across one for one.
 */
private fun AdPodInfo?.adaptAdPodInfo() =
    this?.let {
        FoxAdPodInfo(
            adPosition = this.adPosition,
            totalAds = this.totalAds,
            isBumper = this.isBumper,
            maxDuration = this.maxDuration,
            timeOffset = this.timeOffset
        )
    }

/**
 * A null companion list becomes an empty list; each companion keeps only API framework, resource
 * value, width and height, passed by position, so this order must match the FoxCompanionAd
 * constructor.
 */
private fun Ad.adaptCompanionAds(): List<FoxCompanionAd> {
    this.companionAds?.let { list ->
        return list.map {
            FoxCompanionAd(it.apiFramework, it.resourceValue, it.width, it.height)
        }
    }

    return emptyList()
}

/**
 * Returns null when the event carries no ad. FoxAd parameters that have no source on this event
 * keep their defaults.
 */
private fun AdEvent.adaptToFoxAd(): FoxAd? =
     this.ad?.let {
        // Fields are named one to one from the IMA Ad; the three wrapper collections go through
        // toList, and the nested values go through the adapters in this file.
        FoxAd(
            adId = it.adId,
            contentType = it.contentType,
            adSystem = it.adSystem,
            creativeId = it.creativeId,
            creativeAdId = it.creativeAdId,
            description = it.description,
            advertiserName = it.advertiserName,
            title = it.title,
            skippable = it.isSkippable,
            linear = it.isLinear,
            duration = it.duration,
            skipTimeOffset = it.skipTimeOffset,
            width = it.width,
            height = it.height,
            vastMediaBitrate = it.vastMediaBitrate,
            adWrapperCreativeIds = it.adWrapperCreativeIds.toList(),
            adWrapperIds = it.adWrapperIds.toList(),
            adWrapperSystems = it.adWrapperSystems.toList(),
            companionAds = it.adaptCompanionAds(),
            universalAdIds = it.adaptUniversalAdIds(),
            adPodInfo = it.adPodInfo.adaptAdPodInfo(),
        )
    }

/**
 * Same pattern as adaptCompanionAds: a null list gives an empty list, and each entry keeps
 * registry then value in constructor order.
 */
private fun Ad.adaptUniversalAdIds(): List<FoxUniversalAdId> {
    this.universalAdIds?.let { list ->
        return list.map {
            FoxUniversalAdId(it.adIdRegistry, it.adIdValue)
        }
    }

    return emptyList()
}

/**
 * Logs the type, the event and its ad at debug level before conversion. The result always has a
 * type, UNKNOWN at worst, and a non-null data map, while its ad is null whenever IMA attached
 * none.
 */
internal fun AdEvent.createFoxAdEvent(): FoxAdEvent {
    imaDebugLog("onAdEvent => Event Type: $type")
    imaDebugLog("")
    imaDebugLog("onAdEvent => Event: $this")
    imaDebugLog("onAdEvent => AdData: $ad")
    imaDebugLog("")

    return FoxAdEvent(
        adType = this.adaptAdEventTypeToFoxAdEventType(),
        ad = this.adaptToFoxAd(),
        adData = this.adaptAdData()
    )
}
