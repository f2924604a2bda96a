/*
 * Extension that lets callers adapt directly from PlayerSettings, visible to Java as class
 * MpfPlaybackParametersAdapterKt.
 */
@file:JvmName("MpfPlaybackParametersAdapterKt")

package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.videoplayer.PlayerSettings
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

fun MpfPlaybackParametersAdapter.adapt(
    playerSettings: PlayerSettings,
    isAutoPlay: Boolean,
    isLocalClip: Boolean,
    configure: DefaultPlayerFragmentParameters.Builder.() -> Unit = {},
) : Single<DefaultPlayerFragmentParameters> = adapt(
    playback = playerSettings.playbackType ?: PlaybackTypeWithData.Empty,
    isAutoPlay = isAutoPlay,
    isLocalClip = isLocalClip,
    configure = configure
)
