/*
 * Fixes a playback, its auto-play and local-clip flags and an adapter at construction, so callers
 * fetch parameters by passing only a builder configuration.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Single

class DefaultMpfPlaybackParametersRepository(
    private val playback: PlaybackTypeWithData,
    private val isAutoPlay: Boolean,
    private val isLocalClip: Boolean,
    private val mpfPlaybackParametersAdapter: MpfPlaybackParametersAdapter
) : MpfPlaybackParametersRepository {

    /**
     * Each call asks the adapter again, and nothing is cached between calls.
     */
    override fun fetch(configure: DefaultPlayerFragmentParameters.Builder.() -> Unit): Single<DefaultPlayerFragmentParameters> =
        mpfPlaybackParametersAdapter.adapt(
            playback,
            isAutoPlay,
            isLocalClip,
            configure
        )
}
