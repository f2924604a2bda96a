/*
 * Maps a possibly null ad into the parcelable stream argument types the dispatchers send. Every
 * builder substitutes empty text, empty lists, 0 or false for anything missing, so a null receiver
 * still yields a complete object, and several fields are fixed empty or null values.
 */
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

/**
 * Context and properties come from the fixed builders below, and the third field is always null.
 */
fun FoxAd?.toStreamTrackingData(): StreamTrackingData = ParcelableStreamTrackingData(
    toStreamContext(),
    toStreamProperties(),
    null
)

/**
 * The first two text fields, the fifth argument's list and the sixth text are always empty;
 * duration, ids and skippable come from the ad.
 */
fun FoxAd?.toStreamAd(): StreamAd = ParcelableStreamAd(
    "",
    "",
    this.toStreamParameters(),
    this?.creativeId ?: "",
    emptyList(),
    "",
    this?.extensions ?: emptyList(),
    this?.duration ?: 0.0,
    this?.adId ?: "",
    this.toStreamEvents(),
    this?.skippable ?: false
)

fun FoxAd?.toStreamParameters(): StreamFwParameters {
    // Each of the eleven parameters is looked up by its key in the ad's params map, and a missing
    // map or key yields empty text.
    val params = this?.params
    return ParcelableStreamFwParameters(
        params?.get(FwParam.CREATIVE_NAME.key) ?: "",
        params?.get(FwParam.CAMPAIGN_NAME.key) ?: "",
        params?.get(FwParam.ASSET_THUMB.key) ?: "",
        params?.get(FwParam.ADVERTISER_NAME.key) ?: "",
        params?.get(FwParam.HULU_INDUSTRY.key) ?: "",
        params?.get(FwParam.HULU_CCR.key) ?: "",
        params?.get(FwParam.MOAT_CALLBACK.key) ?: "",
        params?.get(FwParam.AD_UNIT_NAME.key) ?: "",
        params?.get(FwParam.AD_TITLE.key) ?: "",
        params?.get(FwParam.MOAT.key) ?: "",
        params?.get(FwParam.AD_POSITION.key) ?: ""
    )
}

/**
 * Only the last list, the click-through URLs, is read from the ad; the first six are always empty.
 */
fun FoxAd?.toStreamEvents(): StreamEvents = ParcelableStreamEvents(
    emptyList(),
    emptyList(),
    emptyList(),
    emptyList(),
    emptyList(),
    emptyList(),
    this?.clickThroughUrls ?: emptyList()
)

fun FoxAd?.toStreamContext(): StreamContext = ParcelableStreamContext(
    "",
    ParcelableStreamLocation(""),
    ""
)

fun FoxAd?.toStreamProperties(): StreamProperties = ParcelableStreamProperties(null)

/**
 * Start position is divided by 1000 with integer division before becoming a Double, so 2500 gives
 * 2.0, while end position is converted without scaling.
 */
fun FoxAd?.toStreamBreak(position: Long? = 0L): StreamBreak =
    ParcelableStreamBreak(
        this?.adPodInfo?.breakId ?: "",
        this?.adPodInfo?.ads ?: emptyList(),
        this?.adPodInfo?.maxDuration ?: 0.0,
        this?.height?.toDouble() ?: 0.0,
        this?.width?.toDouble() ?: 0.0,
        ((this?.adPodInfo?.startPosition ?: 0L) / 1000).toDouble(),
        "",
        this?.adPodInfo?.type ?: "",
        this?.adPodInfo?.endPosition?.toDouble() ?: 0.0,
    )
