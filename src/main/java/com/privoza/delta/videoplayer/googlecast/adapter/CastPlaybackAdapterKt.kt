/*
 * Reads the playback type back out of a cast media item's custom data, and derives the id a video
 * is cast under, which for live-edge playback comes from the live player screen URL.
 */
@file:JvmName("CastPlaybackAdapterKt")

package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.model.data.toPlaybackTypeWithData
import com.privoza.delta.videoplayer.playback.model.PlaybackInitData
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.gms.cast.MediaInfo

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

const val KEY_PLAYBACK_TYPE = "playbackType"

fun MediaInfo?.getPlaybackTypeWithData(): PlaybackTypeWithData? {
    // A null receiver, absent custom data or a missing key each yield null, which is still passed
    // on.
    val playbackTypeJson = this?.customData?.optJSONObject(KEY_PLAYBACK_TYPE)
    return playbackTypeJson.toPlaybackTypeWithData()
}

fun PlaybackInitData.getCastVideoId(): String {
    return when (playbackType) {
        is PlaybackTypeWithData.LiveEdge -> {
            (playbackType as PlaybackTypeWithData.LiveEdge).livePlayerScreenUrl?.let { url ->
                url.toHttpUrlOrNull()?.let {
                    // A URL without path segments gives an empty path, and a URL without a query
                    // gives the path alone.
                    val path = it.pathSegments.lastOrNull() ?: ""
                    it.query?.let { query -> "$path?$query" } ?: path
                }
            } ?: "${videoItem.stationId}?epgListingId=${videoItem.id}"
        }
        else -> videoItem.id
    }
}
