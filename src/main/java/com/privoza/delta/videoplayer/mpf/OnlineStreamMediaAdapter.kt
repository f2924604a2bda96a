/*
 * Resolves StreamMedia for online playback by asking the metadata loader with a configuration
 * built from the playback's player screen URL, its id and a stream type derived from its subtype.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration.StreamType
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.isLiveType
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

class OnlineStreamMediaAdapter @Inject constructor(
    private val mediaLoader: MediaMetadataLoader,
    private val configurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>
) : StreamMediaAdapter {

    override fun adapt(playback: PlaybackTypeWithData): Single<StreamMedia> {
        // A missing URL gives an error Single instead of a thrown exception, so callers see it
        // through onError like a failed load.
        val playerScreenUrl = playback.preferredPlayerScreenUrl
            ?: return Single.error(NullPointerException("playback must have non-null PlayerScreenUrl"))

        // Auth prompts are live or VOD according to isLiveType. Both live-edge variants are live,
        // both live-restart variants are live restart, and every other type, download types
        // included, falls back to VOD.
        val streamType = when (playback) {
            is PlaybackTypeWithData.AuthPrompt -> {
                if (playback.isLiveType()) StreamType.STREAM_TYPE_LIVE else StreamType.STREAM_TYPE_VOD
            }
            is PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights,
            is PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights -> {
                StreamType.STREAM_TYPE_LIVE
            }
            is PlaybackTypeWithData.LiveRestart.LiveRestartWithOnDemand,
            is PlaybackTypeWithData.LiveRestart.LiveRestartWithTimeShiftedLiveStream -> {
                StreamType.STREAM_TYPE_LIVE_RESTART
            }
            else -> StreamType.STREAM_TYPE_VOD
        }

        // A new builder comes from the Provider on each call, so no builder state carries over
        // between playbacks. A null playback id becomes an empty stream id.
        val configuration = configurationBuilder.get()
            .playerScreenUrl(playerScreenUrl)
            .streamId(playback.id.orEmpty())
            .streamType(streamType)
            .build()

        return mediaLoader.loadMediaMetadata(configuration)
    }
}
