package com.privoza.delta.videoplayer.mpf

import android.content.Context
import playback.Playback
import playback.isFinished
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import io.reactivex.Single
import javax.inject.Provider

internal class StreamMediaMetadataAdapter(
    private val mediaLoader: MediaMetadataLoader,
    private val configurationBuilder: Provider<MediaMetadataLoader.Configuration>,
    private val context: Context
) : AssetRequester {

    override fun loadAssetOnly(playback: Playback): Single<StreamMedia> {
        // Without a player screen URL no metadata request can be made, so the single errors
        // immediately.
        val url = playback.playerScreenUrl ?: return Single.error(NullPointerException("playback must have non-null PlayerScreenUrl"))
        // A fresh configuration is taken per call and filled in before the request.
        val configuration = configurationBuilder.get()
        configuration.setPlayerScreenUrl(url)
        configuration.setStreamId(playback.id.orEmpty())
        configuration.setStreamType(
            if (playback is Playback.AuthPrompt && isFinished(playback)) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            } else if (playback is Playback.LiveStream.EdgeForbidden) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            } else if (playback is Playback.LiveStream.Live) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            } else if (playback is Playback.Restart.LiveRestartDownload) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
            } else if (playback is Playback.Restart.LiveRestart) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
            } else {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
            }
        )

        return createMetadataSingle(mediaLoader, context, configuration)
    }
}
