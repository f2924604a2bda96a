/*
 * Creates the network playback repository and a PlaybackViewModel.Factory around it, and serves
 * that factory as a property delegate. The companion keeps one instance for the process. The first
 * call to from builds it with that context, and later calls return it whatever context they pass,
 * so every ViewModel built through it shares one repository.
 */
package com.privoza.delta.videoplayer.playback.viewmodel

import android.content.Context

import com.privoza.delta.videoplayer.playback.repository.NetworkPlaybackInitDataRepositoryProvider
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataRepository

import kotlin.jvm.JvmStatic
import kotlin.reflect.KProperty

import timber.log.Timber

class PlaybackViewModelFactoryDelegate(
    context: Context
) {

    companion object {
        private var delegate: PlaybackViewModelFactoryDelegate? = null

        @JvmStatic
        fun from(context: Context): PlaybackViewModelFactoryDelegate =
            delegate ?: PlaybackViewModelFactoryDelegate(context).apply {
                delegate = this
            }
    }

    private val playbackInitDataRepo: PlaybackInitDataRepository

    val factory: PlaybackViewModel.Factory

    init {
        Timber.tag("VMLifecycle")
            .d("Creating a new PlaybackViewModelFactoryDelegate for %s", context)

        playbackInitDataRepo = NetworkPlaybackInitDataRepositoryProvider.init(context).repo
        factory = PlaybackViewModel.Factory(playbackInitDataRepo)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): PlaybackViewModel.Factory = factory
}
