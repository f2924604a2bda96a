/*
 * Gets the activity-scoped PlaybackViewModel through the shared factory and serves it as a
 * property delegate. ViewModelProvider returns the instance already stored for the activity, so
 * the factory runs only when none exists.
 */
package com.privoza.delta.videoplayer.playback.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.reflect.KProperty

import timber.log.Timber

class PlaybackViewModelDelegate(activity: FragmentActivity) {

    val viewModel: PlaybackViewModel

    init {
        Timber.tag("VMLifecycle")
            .d("Creating a new PlaybackViewModelDelegate for %s", activity)

        val factory by PlaybackViewModelFactoryDelegate.from(activity)
        viewModel = ViewModelProvider(activity, factory).get(PlaybackViewModel::class.java)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): PlaybackViewModel = viewModel
}
