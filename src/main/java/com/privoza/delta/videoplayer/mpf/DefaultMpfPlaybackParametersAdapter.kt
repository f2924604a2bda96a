/*
 * Chooses between two playback-parameter adapters by playback type and forwards the call unchanged
 * to the chosen one.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.playbacktypemodels.PlaybackTypeWithData

import io.reactivex.Single

class DefaultMpfPlaybackParametersAdapter(
    private val onlineAdapter: MpfPlaybackParametersAdapter,
    private val offlineAdapter: MpfPlaybackParametersAdapter
) : MpfPlaybackParametersAdapter {

    /**
     * Only the two download cases, watch and resume, go to offlineAdapter. Every other
     * PlaybackTypeWithData, including other on-demand kinds, goes to onlineAdapter, and the
     * returned Single is the chosen adapter's own.
     */
    override fun adapt(
        playback: PlaybackTypeWithData,
        isAutoPlay: Boolean,
        isLocalClip: Boolean,
        configure: DefaultPlayerFragmentParameters.Builder.() -> Unit
    ): Single<DefaultPlayerFragmentParameters> =
        if (playback is PlaybackTypeWithData.OnDemand.OnDemandWatchDownload ||
            playback is PlaybackTypeWithData.OnDemand.OnDemandResumeDownload
        ) {
            offlineAdapter.adapt(
                playback,
                isAutoPlay,
                isLocalClip,
                configure
            )
        } else {
            onlineAdapter.adapt(
                playback,
                isAutoPlay,
                isLocalClip,
                configure
            )
        }
}
