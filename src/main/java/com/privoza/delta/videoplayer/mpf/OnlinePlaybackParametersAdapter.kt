/*
 * Builds player fragment parameters for streamed playback. The injected StreamMediaAdapter
 * resolves the StreamMedia asynchronously, and the result configures a builder with casting and
 * the full-screen button shown, orientation handling off, and the audio-only switch tied to the
 * background-audio flag. When an ad learn-more view is supplied it is attached. The caller's
 * configure lambda runs last, so its settings win over these presets.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.playback.player.ext.mobile.views.FoxDevicePlayerAdLearnMoreView
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

class OnlinePlaybackParametersAdapter(
    private val parametersBuilderFactory: DefaultPlayerFragmentParametersBuilderFactory,
    private val streamMediaAdapter: StreamMediaAdapter,
    private val mpfAdLearnMoreView: FoxDevicePlayerAdLearnMoreView?,
    private val featureFlagReader: FeatureFlagReader
) : MpfPlaybackParametersAdapter {

    override fun adapt(
        playback: PlaybackTypeWithData,
        isAutoPlay: Boolean,
        isLocalClip: Boolean,
        configure: (DefaultPlayerFragmentParameters.Builder) -> Unit
    ): Single<DefaultPlayerFragmentParameters> = streamMediaAdapter.adapt(playback)
        .map { streamMedia ->
            parametersBuilderFactory.create(streamMedia, isAutoPlay, isLocalClip)
                .showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                .showCastButton(true)
                .showFullScreenButton(true)
                .handleOrientation(false)
                .startWithDebugInfo(false)
                .also { mpfAdLearnMoreView?.let(it::setLearnMoreView) }
                .also { configure(it) }
                .build()
        }
}
