/*
 * Groups ad, asset, stream, playback-control and optional tracking data for one piece of content.
 */
package com.valroto.android.video.player.api.entities

import com.valroto.android.video.player.loaders.MediaMetadataLoader
import java.util.Locale

data class ConsumableContent(
    val adInfo: AdInfo,
    val assetInfo: AssetInfo,
    val streamInfo: StreamInfo,
    val videoPlaybackControlsState: VideoPlaybackControlsState,
    val trackingData: TrackingData? = null,
    val shouldInitializeYoSpace: Boolean = false
) {
    companion object {
        /**
         * Matching ignores case, so "LIVE" and "Live" both give STREAM_TYPE_LIVE; any other text,
         * including an empty string, gives UNKNOWN.
         */
        fun getStreamType(type: String) = when (type.lowercase(Locale.ROOT)) {
            "live" -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            "vod" -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
            else -> MediaMetadataLoader.Configuration.StreamType.UNKNOWN
        }
    }
}
