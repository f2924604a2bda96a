package com.valroto.android.video.player.loaders

import android.view.View

import androidx.lifecycle.t_2

/**
 * Extends t_2 alongside the player setter.
 */
interface ImaAdsLoader : ImaFoxPlayerSettable, t_2 {
    fun injectImaAdUiView(rootView: View)
}
