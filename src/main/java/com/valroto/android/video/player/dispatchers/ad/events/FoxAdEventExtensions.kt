package com.valroto.android.video.player.dispatchers.ad.events

import com.valroto.android.video.player.args.FwParam
import com.valroto.android.video.player.args.ParcelableStreamAd
import com.valroto.android.video.player.args.ParcelableStreamBreak
import com.valroto.android.video.player.args.ParcelableStreamContext
import com.valroto.android.video.player.args.ParcelableStreamEvents
import com.valroto.android.video.player.args.ParcelableStreamFwParameters
import com.valroto.android.video.player.args.ParcelableStreamLocation
import com.valroto.android.video.player.args.ParcelableStreamProperties
import com.valroto.android.video.player.args.ParcelableStreamTrackingData
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamContext
import com.valroto.android.video.player.args.StreamEvents
import com.valroto.android.video.player.args.StreamFwParameters
import com.valroto.android.video.player.args.StreamProperties
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.event.FoxAd

fun FoxAd?.toStreamTrackingData(): StreamTrackingData = ParcelableStreamTrackingData(
    toStreamContext(),
    toStreamProperties(),
    null
)

/**
 * Every field falls back to an empty string, empty list, 0.0 or false, so a null ad still yields a
 * complete object.
 */
fun FoxAd?.toStreamAd(): StreamAd = ParcelableStreamAd(
    vendor = "",
    type = "",
    this.toStreamParameters(),
    creativeId = this?.creativeId ?: "",
    adGuid = emptyList(),
    avastResponse = "",
    this?.extensions ?: emptyList(),
    this?.duration ?: 0.0,
    name = this?.adId ?: "",
    this.toStreamEvents(),
    skippable = this?.skippable ?: false
)

/**
 * Keys missing from the parameter map, or a null map, become empty strings rather than null.
 */
fun FoxAd?.toStreamParameters(): StreamFwParameters {
    val params = this?.params
    return ParcelableStreamFwParameters(
        creativeName = params?.get(FwParam.CREATIVE_NAME.key) ?: "",
        campaignName = params?.get(FwParam.CAMPAIGN_NAME.key) ?: "",
        assetThumb = params?.get(FwParam.ASSET_THUMB.key) ?: "",
        advertiserName = params?.get(FwParam.ADVERTISER_NAME.key) ?: "",
        industryCategory = params?.get(FwParam.HULU_INDUSTRY.key) ?: "",
        contentRating = params?.get(FwParam.HULU_CCR.key) ?: "",
        moatCallback = params?.get(FwParam.MOAT_CALLBACK.key) ?: "",
        adUnitName = params?.get(FwParam.AD_UNIT_NAME.key) ?: "",
        adTitle = params?.get(FwParam.AD_TITLE.key) ?: "",
        moatId = params?.get(FwParam.MOAT.key) ?: "",
        pod = params?.get(FwParam.AD_POSITION.key) ?: ""
    )
}

fun FoxAd?.toStreamEvents(): StreamEvents = ParcelableStreamEvents(
    adRequest = emptyList(),
    ad = emptyList(),
    adImpression = emptyList(),
    clickThrough = emptyList(),
    start = emptyList(),
    end = emptyList(),
    this?.clickThroughUrls ?: emptyList()
)

/**
 * Context and properties are fixed placeholders that ignore the receiver.
 */
fun FoxAd?.toStreamContext(): StreamContext = ParcelableStreamContext(
    correlationId = "",
    location = ParcelableStreamLocation(locationId = ""),
    providerId = ""
)

fun FoxAd?.toStreamProperties(): StreamProperties = ParcelableStreamProperties(smsai = null)

/**
 * The position argument is never read; callers passing durations or ticks do not change the
 * result.
 */
fun FoxAd?.toStreamBreak(position: Long? = 0L): StreamBreak =
    ParcelableStreamBreak(
        adIds = this?.adPodInfo?.breakId ?: "",
        ads = this?.adPodInfo?.ads ?: emptyList(),
        filledDuration = this?.adPodInfo?.maxDuration ?: 0.0,
        height = this?.height?.toDouble() ?: 0.0,
        width = this?.width?.toDouble() ?: 0.0,
        startPlayerPosition = ((this?.adPodInfo?.startPosition ?: 0L) / 1000).toDouble(),
        contentUrl = "",
        type = this?.adPodInfo?.type ?: "",
        duration = this?.adPodInfo?.endPosition?.toDouble() ?: 0.0,
    )
