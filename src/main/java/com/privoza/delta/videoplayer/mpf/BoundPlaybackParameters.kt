/*
 * Holds one playback with its continuous and local-clip flags, so that loadWithCallback needs only
 * the builder customisation and passes all four values to the stored AssetLoader.
 */
package com.privoza.delta.videoplayer.mpf

import app.playback.Playback2
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import io.reactivex.Single

class BoundPlaybackParameters(
    private val playback: Playback2,
    private val continuous: Boolean,
    private val localClip: Boolean,
    private val mpfPlaybackParametersAdapter: AssetLoader
) : CallbackLoader {

    override fun loadWithCallback(configure: DefaultPlayerFragmentParameters.Builder.() -> Unit): Single<DefaultPlayerFragmentParameters> =
        mpfPlaybackParametersAdapter.loadAsset(playback, continuous, localClip, configure)
}
