package com.valroto.android.video.player.loaders

import android.view.View

import androidx.lifecycle.LifecycleObserver

/**
 * Extends LifecycleObserver alongside the player setter.
 */
interface ImaAdsLoader : ImaFoxPlayerSettable, LifecycleObserver {
    fun injectImaAdUiView(rootView: View)
}
