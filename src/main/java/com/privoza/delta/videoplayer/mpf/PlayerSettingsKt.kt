/*
 * Adds a createPlayer shortcut to AssetLoader that loads the settings' playback, substituting
 * Playback2.NullPlayback when none is set, and passes the caller's options through unchanged.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import app.playback.Playback2
import com.privoza.delta.videoplayer.mpf.PlayerSettings

fun AssetLoader.createPlayer(
    playerSettings: PlayerSettings,
    autoPlay: Boolean,
    preload: Boolean,
    configure: (DefaultPlayerFragmentParameters.Builder) -> Unit = {},
) = loadAsset(playerSettings.playback ?: Playback2.NullPlayback, autoPlay, preload, configure)
