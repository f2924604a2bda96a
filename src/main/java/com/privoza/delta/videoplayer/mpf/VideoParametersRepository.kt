/*
 * Turns one video into player fragment parameters. It loads the video's media metadata, then seeds
 * a parameter builder from it with fixed defaults: cast and full-screen buttons shown, orientation
 * handling and debug info off, and the audio-only switch tied to a feature flag. The caller's hook
 * can then adjust the builder.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.videosession.Video
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import io.reactivex.Single
import javax.inject.Provider

class VideoParametersRepository(
    private val video: Video,
    private val isAutoPlay: Boolean,
    private val isLocalClip: Boolean,
    private val mediaLoader: MediaMetadataLoader,
    private val parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
    private val featureFlagReader: FeatureFlagReader,
    private val configurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>
) : MpfPlaybackParametersRepository {

    override fun fetch(configure: (DefaultPlayerFragmentParameters.Builder) -> Unit): Single<DefaultPlayerFragmentParameters> {
        val configuration = configurationBuilder.get()
                .withVideoItem(video)
                .build()
        return mediaLoader.loadMediaMetadata(configuration)
                .map {
                    // The background-audio flag is read inside map, so it takes the value current
                    // when the metadata arrives, not when fetch was called.
                    val builder = parametersBuilderFactory.create(it, isAutoPlay, isLocalClip)
                            .showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                            .showCastButton(true)
                            .showFullScreenButton(true)
                            .handleOrientation(false)
                            .startWithDebugInfo(false)
                    // The caller's hook runs after the defaults, so any setting it makes replaces
                    // them, and an exception thrown here reaches subscribers as the Single's
                    // error.
                    configure(builder)
                    builder.build()
                }
    }

}
