package com.valroto.android.video.player

import android.content.Context
import android.util.Log
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.loaders.MediaPlaybackLoader

/**
 * Runs the two loading steps of a [FoxPlayer]: the media metadata load, then the playback load
 * for the media it returns. The player hears of each step through the functions it passes, and
 * receives the playback result itself as the loader's completion listener.
 */
class FoxPlayerLoadingCoordinator(private val foxPlayer: FoxPlayer) {

    /**
     * Loads the metadata for [mediaType] with the metadata loader's configuration and, on success,
     * goes on to the playback load of the returned media. The retry and Yospace failure state of
     * the current media are carried over to the loaded one. Failures of a live load are reported
     * through [onLiveAssetMetadataError], all others through [onMetadataError]. Without a metadata
     * loader or configuration nothing is loaded.
     */
    fun loadMediaMetadata(
        context: Context,
        mediaMetadataLoader: MediaMetadataLoader?,
        mediaPlaybackLoader: MediaPlaybackLoader?,
        mediaType: StreamMedia.MediaType,
        fromRestart: Boolean,
        runTimeChanged: Boolean,
        yospaceSDKFailed: Boolean,
        onMetadataLoading: (MediaMetadataLoader.Configuration) -> Unit,
        onMetadataLoaded: (StreamMedia, MediaMetadataLoader.Configuration) -> Unit,
        onMetadataError: (Long, String, Boolean) -> Unit,
        onLiveAssetMetadataError: (Long, String, Boolean) -> Unit,
        onPlaybackLoading: (StreamMedia, Boolean) -> Unit
    ) {
        val configuration = mediaMetadataLoader?.metadataLoaderConfiguration
        if (mediaMetadataLoader == null || configuration == null) {
            Log.w(TAG, "loadMediaMetadata -> no metadata loader or configuration, nothing is loaded")
            return
        }
        configuration.streamType = when (mediaType) {
            StreamMedia.MediaType.Live -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            StreamMedia.MediaType.LiveRestart -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
            StreamMedia.MediaType.VideoOnDemand -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
            else -> configuration.streamType
        }
        val isLive = mediaType == StreamMedia.MediaType.Live || mediaType == StreamMedia.MediaType.LiveRestart

        onMetadataLoading(configuration)
        mediaMetadataLoader.loadMediaMetadata(
            context,
            configuration,
            object : MediaMetadataLoader.OnMediaMetadataLoadCompleteListener {
                override fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia) {
                    streamMedia.setIsRetry(runTimeChanged)
                    streamMedia.setYoSpaceSDKFailed(yospaceSDKFailed)
                    onMetadataLoaded(streamMedia, configuration)
                    loadMediaPlayback(context, mediaPlaybackLoader, streamMedia, fromRestart, onPlaybackLoading)
                }

                override fun onMediaMetadataLoadFailure(errorCode: Int, error: String, isFatal: Boolean, throwable: Throwable?) {
                    if (isLive) {
                        onLiveAssetMetadataError(errorCode.toLong(), error, isFatal)
                    } else {
                        onMetadataError(errorCode.toLong(), error, isFatal)
                    }
                }
            }
        )
    }

    /**
     * Reports the start of the playback load and asks the playback loader for the stream of
     * [streamMedia]; the result goes to the player. Without a playback loader nothing is loaded.
     */
    fun loadMediaPlayback(
        context: Context,
        mediaPlaybackLoader: MediaPlaybackLoader?,
        streamMedia: StreamMedia,
        fromRestart: Boolean,
        onPlaybackLoading: (StreamMedia, Boolean) -> Unit
    ) {
        if (mediaPlaybackLoader == null) {
            Log.w(TAG, "loadMediaPlayback -> no playback loader, nothing is loaded")
            return
        }
        onPlaybackLoading(streamMedia, fromRestart)
        mediaPlaybackLoader.loadMediaPlayback(context, streamMedia, fromRestart, foxPlayer)
    }

    private companion object {
        const val TAG = "FoxPlayerLoading"
    }
}
