/*
 * Builds player parameters for one video. A configuration from the provider gets the video
 * applied, and the metadata loader turns it into a Single of stream media. Each emitted stream
 * then goes through the shared factory's builder, gains player-control settings, and finally gets
 * the caller's configure block before build.
 */
package com.privoza.delta.videoplayer.mpf

import android.content.Context
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import io.reactivex.Single
import javax.inject.Provider
import playback.session.Video as PlayableVideo

class VideoMpfParametersFetcher(
    private val video: PlayableVideo,
    private val continuous: Boolean,
    private val localClip: Boolean,
    private val mediaLoader: MediaMetadataLoader,
    private val parametersBuilderFactory: PlayerParametersBuilderFactory,
    private val featureFlagReader: FeatureFlagReader,
    private val configurationBuilder: Provider<MediaMetadataLoader.Configuration>,
    private val context: Context
) : CallbackLoader {

    /**
     * The configuration is fetched from the provider on every call. Errors from the metadata
     * Single pass through the map untouched.
     */
    override fun loadWithCallback(configure: DefaultPlayerFragmentParameters.Builder.() -> Unit): Single<DefaultPlayerFragmentParameters> =
        configurationBuilder.get()
            .applyVideoToConfiguration(video)
            .let { mediaLoader.createMetadataSingle(context, it) }
            .map {
                // configure runs after the fixed settings, so it can override any of them, such as
                // the cast button or orientation handling. isShowAdSkip keeps its default of true.
                parametersBuilderFactory.buildParameters(it, continuous, localClip)
                    .showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                    .showCastButton(true)
                    .showFullScreenButton(true)
                    .handleOrientation(false)
                    .startWithDebugInfo(false)
                    .also(configure)
                    .build()
            }
}
