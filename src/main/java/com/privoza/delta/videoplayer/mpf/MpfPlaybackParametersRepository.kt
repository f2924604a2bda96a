/*
 * Supplies player fragment parameters through a Single, taking an optional builder configure
 * lambda that defaults to empty.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import io.reactivex.Single

interface MpfPlaybackParametersRepository {
    fun fetch(
        configure: DefaultPlayerFragmentParameters.Builder.() -> Unit = {},
    ): Single<DefaultPlayerFragmentParameters>
}
