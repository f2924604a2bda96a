/*
 * Builds player fragment parameters for a session that has a video item. It loads the item's
 * stream media, then passes that media to the builder factory together with the session's autoplay
 * and local channel options.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory
import com.privoza.delta.videoplayer.mpf.loadMediaMetadata
import com.privoza.delta.videoplayer.mpf.withVideoItem
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

class MpfFragmentParametersAdapter @Inject constructor(
    private val mediaLoader: ParcelableMediaMetadataLoader,
    private val parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
    private val featureFlagReader: FeatureFlagReader,
    private val configurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>
) {

    /**
     * The background audio switch follows the ENABLE_BACKGROUND_AUDIO flag, which is read when the
     * metadata arrives rather than when fetch is called. The cast and full-screen buttons are
     * always shown, while orientation handling and debug info are always turned off.
     */
    fun fetch(videoSession: VideoSession.HasVideoItem): Single<DefaultPlayerFragmentParameters> {
        return mediaLoader.loadMediaMetadata(configurationBuilder.get().withVideoItem(videoSession.videoItem).build())
            .map { streamMedia ->
                parametersBuilderFactory.create(
                    streamMedia,
                    videoSession.playbackOptions.isAutoPlay,
                    videoSession.playbackOptions.isFoxLocalChannelContent
                ).showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                    .showCastButton(true)
                    .showFullScreenButton(true)
                    .handleOrientation(false)
                    .startWithDebugInfo(false)
                    .build()
            }
    }
}
