/*
 * Describes one stream to play.
 */
package com.valroto.android.video.player.api.entities

import com.valroto.android.video.player.loaders.MediaMetadataLoader

/**
 * Every field has a default, so StreamInfo() builds an instance with no values set and retry and
 * DVR mode off.
 */
data class StreamInfo(
    val playbackUrl: String? = null,
    val type: MediaMetadataLoader.Configuration.StreamType? = null,
    val platform: String? = null,
    val name: String? = null,
    val retryAllowed: Boolean = false,
    val exitEventStreamAssets: List<String>? = null,
    val isLiveDVRMode: Boolean = false,
    val exitSlateDuration: Int? = null
)
