/*
 * Contract that turns a playback description into player fragment parameters, delivered through a
 * Single.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

interface MpfPlaybackParametersAdapter {
    /**
     * configure takes the parameters builder as receiver and defaults to an empty lambda, so
     * callers may omit it.
     */
    fun adapt(
        playback: PlaybackTypeWithData,
        isAutoPlay: Boolean,
        isLocalClip: Boolean,
        configure: DefaultPlayerFragmentParameters.Builder.() -> Unit = {},
    ): Single<DefaultPlayerFragmentParameters>
}
