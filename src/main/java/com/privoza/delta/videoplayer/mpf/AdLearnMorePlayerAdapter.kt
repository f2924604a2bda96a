/*
 * Asks the injected AssetRequester for stream media for a Playback2, then maps that media into
 * player fragment parameters. The parameters show the cast and full-screen buttons, turn
 * orientation handling and debug info off, and show the audio-only switch only when the background
 * audio flag is on. The optional learn-more view is attached only when one was supplied. The
 * caller's configure callback runs last, so it can override any of these settings before build.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.playback.Playback2
import com.valroto.android.video.playback.player.ext.mobile.views.FoxDevicePlayerAdLearnMoreView
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import io.reactivex.Single

internal class AdLearnMorePlayerAdapter(
    private val parametersBuilderFactory: PlayerParametersBuilderFactory,
    private val streamMediaAdapter: AssetRequester,
    private val learnMoreView: FoxDevicePlayerAdLearnMoreView?,
    private val featureFlagReader: FeatureFlagReader
) : AssetLoader {

    override fun loadAsset(
        playback: Playback2,
        autoPlay: Boolean,
        startMuted: Boolean,
        configure: (DefaultPlayerFragmentParameters.Builder) -> Unit
    ): Single<DefaultPlayerFragmentParameters> =
        streamMediaAdapter.loadAssetOnly(playback)
            .map { streamMedia ->
                val intent = parametersBuilderFactory.buildParameters(streamMedia, autoPlay, startMuted)
                    .showAudioOnlySwitch(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO))
                    .showCastButton(true)
                    .showFullScreenButton(true)
                    .handleOrientation(false)
                    .startWithDebugInfo(false)

                // A null view leaves the builder's learn-more view unset instead of passing null
                // into it.
                if (learnMoreView != null) {
                    intent.setLearnMoreView(learnMoreView)
                }

                configure(intent)

                intent.build()
            }
}
