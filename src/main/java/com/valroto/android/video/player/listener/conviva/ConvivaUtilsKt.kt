/*
 * Maps a stream type to Conviva's live flag: true for live and live-restart, false for VOD and
 * sports clips, and the string "Unknown" for null or any other type.
 */
@file:JvmName("ConvivaUtilsKt")

package com.valroto.android.video.player.listener.conviva

import com.valroto.android.video.player.loaders.MediaMetadataLoader

fun MediaMetadataLoader.Configuration.StreamType?.isLive(): Any =
    when (this) {
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART,
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE -> true
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP,
        MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD -> false
        else -> "Unknown"
    }
