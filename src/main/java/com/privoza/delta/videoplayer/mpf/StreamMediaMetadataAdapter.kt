/*
 * Resolves stream media for a Playback2 by filling a configuration from the provider with the
 * playback URL, its ID and a stream type. It then hands that configuration to the metadata loader
 * and returns the loader's Single as is.
 */
package com.privoza.delta.videoplayer.mpf

import android.content.Context
import app.playback.Playback2
import app.playback.isFinished
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import io.reactivex.Single
import javax.inject.Provider

internal class StreamMediaMetadataAdapter(
    private val mediaLoader: MediaMetadataLoader,
    private val configurationBuilder: Provider<MediaMetadataLoader.Configuration>,
    private val context: Context
) : AssetRequester {

    override fun loadAssetOnly(playback: Playback2): Single<StreamMedia> {
        // A missing URL fails the returned Single with NullPointerException rather than throwing,
        // so callers see it through onError.
        val url = playback.playbackUrl ?: return Single.error(NullPointerException("playback must have non-null PlayerScreenUrl"))
        val configuration = configurationBuilder.get()
        configuration.playerScreenUrl = url
        configuration.streamId = playback.id.orEmpty()
        // A finished AuthPrompt and both live-edge kinds map to live, and both restart kinds map
        // to live restart. Any other playback, including an unfinished AuthPrompt, falls to VOD.
        configuration.streamType = (
            if (playback is Playback2.AuthPrompt && playback.isFinished()) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            } else if (playback is Playback2.LiveEdgePlayback.LiveEdgeWithNoRestartRights) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            } else if (playback is Playback2.LiveEdgePlayback.LiveEdgeWithRestartRights) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            } else if (playback is Playback2.LiveRestartPlayback.LiveRestartWithOnDemand) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
            } else if (playback is Playback2.LiveRestartPlayback.LiveRestartWithTimeShiftedLiveStream) {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
            } else {
                MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
            }
        )

        return mediaLoader.createMetadataSingle(context, configuration)
    }
}
