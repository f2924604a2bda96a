/*
 * Top-level DSL helpers build a Cast load request from app models and turn it back into JSON.
 * mediaLoadRequest runs a MediaLoadRequestDataBuilder block and builds the result. The VideoItem
 * and ad-list extensions map app fields to media types, clip ids and filmstrip URLs. toJson
 * gathers the request's fields as pairs, then jsonObjectOf, toJsonObject and putAll copy them into
 * a JSONObject.
 */
@file:JvmName("MediaInfoDslKt")

package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.model.vdms.IndividualAd
import com.google.android.gms.cast.MediaLoadRequestData
import org.json.JSONObject

@MediaInfoDsl
fun mediaLoadRequest(block: MediaLoadRequestDataBuilder.() -> Unit): MediaLoadRequestData {
    return MediaLoadRequestDataBuilder().apply(block).build()
}

/**
 * A null list gives an empty array. An ad without a creative still yields an empty id in its
 * position, matching the clip ids MediaInfoBuilder creates.
 */
@MediaInfoDsl
val List<IndividualAd>?.clipIds: Array<String>
    get() = this?.map { it.creative ?: "" }?.toTypedArray() ?: arrayOf()

/**
 * Matching is exact and case-sensitive, and a null item or any other seriesType gives GENERIC.
 */
@MediaInfoDsl
fun VideoItem?.mediaType() = when (this?.seriesType) {
    "movie" -> MediaType.MOVIE
    "series" -> MediaType.TV_SHOW
    else -> MediaType.GENERIC
}

/**
 * Null when the item or its documentReleases is null. Otherwise a builder is returned even if no
 * release has the filmstrip format.
 */
@MediaInfoDsl
val VideoItem?.filmstrips: FilmstripBuilder?
    get() = this?.documentReleases?.filter {
        it.format?.lowercase() == "filmstrip"
    }?.sortedBy { it.width }?.run {
        FilmstripBuilder().apply {
            // Walks the releases from narrowest to widest
            forEach {
                // Because widths ascend, the last release within each limit wins. Widths 100, 140,
                // 200 and 300 give smallUrl from 140 and largeUrl from 200.
                if (it.width <= 140) smallUrl = it.url
                if (it.width <= 212) largeUrl = it.url
            }
        }
    }

fun MediaLoadRequestData.toJson(): JSONObject {
    return jsonObjectOf(
        "media" to mediaInfo?.toJson(),
        "queueData" to queueData?.toJson(),
        "customData" to customData,
        "autoplay" to autoplay,
        "credentials" to credentials,
        "credentialsType" to credentialsType,
        "currentTime" to currentTime,
        "playbackRate" to playbackRate
    )
}

fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject {
    // With no pairs, a new empty object is returned directly.
    return if (pairs.isNotEmpty()) pairs.toJsonObject(JSONObject()) else JSONObject()
}

fun <M : JSONObject> Array<out Pair<String, Any?>>.toJsonObject(destination: M): M {
    destination.putAll(this)
    return destination
}

fun JSONObject.putAll(items: Array<out Pair<String, Any?>>) {
    for ((key, value) in items) {
        // putOpt stores nothing when the value is null, so a request without mediaInfo or
        // queueData omits those keys.
        putOpt(key, value)
    }
}
