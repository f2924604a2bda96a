/*
 * Converts a loader's public metadata configuration into the loader's own Configuration type, and
 * prefers that converted form over any Configuration already set on the loader.
 * getMetadataConfiguration does the conversion and hands the stream type to getStreamType to
 * translate.
 */
package com.valroto.android.video.player.api.cast.services

import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.loaders.MediaMetadataLoader

/**
 * Maps the [MediaMetadataLoaderConfiguration] of a [MediaMetadataLoader] to a [MediaMetadataLoader.Configuration].
 * If no [MediaMetadataLoaderConfiguration] is set, the loader's own [MediaMetadataLoader.Configuration] is used.
 */
internal class DefaultCastResumeLoaderUtils {

    /**
     * The result is null only when both mediaMetadataLoaderConfiguration and
     * metadataLoaderConfiguration are null. If the provider or its dmp, freewheel or vdms block is
     * missing, the matching builder arguments are passed as null instead of failing. So a config
     * with no provider still yields a Provider built from four nulls.
     */
    fun getMetadataConfiguration(mediaMetadataLoader: MediaMetadataLoader): MediaMetadataLoader.Configuration? =
        mediaMetadataLoader.mediaMetadataLoaderConfiguration?.let { metadataConfig ->
            MediaMetadataLoader.Configuration(
                playerScreenUrl = metadataConfig.playerScreenUrl,
                playlist = metadataConfig.playlist,
                provider = MediaMetadataLoader.Configuration.Provider.Builder(
                    kuid = metadataConfig.provider?.dmp?.kuid,
                    seg = metadataConfig.provider?.dmp?.seg,
                    deviceId = metadataConfig.provider?.freewheel?.did,
                    rays = metadataConfig.provider?.vdms?.rays
                ).build(),
                siteSection = metadataConfig.siteSection,
                streamId = metadataConfig.streamId,
                streamType = getStreamType(metadataConfig.streamType)
            )
        } ?: mediaMetadataLoader.metadataLoaderConfiguration


    /**
     * This when is an expression with no else branch, so adding a constant to the source enum
     * stops compilation here until a mapping is added. Each constant maps to the target constant
     * of the same name.
     */
    private fun getStreamType(streamType: MediaMetadataLoaderConfiguration.StreamType)
            : MediaMetadataLoader.Configuration.StreamType = when (streamType) {
        MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
        MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD_SPORTSCLIP
        MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
        MediaMetadataLoaderConfiguration.StreamType.STREAM_TYPE_LIVE_RESTART -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
        MediaMetadataLoaderConfiguration.StreamType.UNKNOWN -> MediaMetadataLoader.Configuration.StreamType.UNKNOWN
    }
}
