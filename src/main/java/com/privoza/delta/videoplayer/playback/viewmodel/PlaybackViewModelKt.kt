/*
 * Activity shortcuts: the factory property returns the shared cached delegate, while the creator
 * property builds a new delegate on every read.
 */
@file:JvmName("PlaybackViewModelKt")

package com.privoza.delta.videoplayer.playback.viewmodel

import androidx.fragment.app.FragmentActivity

val FragmentActivity.playbackViewModelFactory: PlaybackViewModelFactoryDelegate
    get() = PlaybackViewModelFactoryDelegate.from(this)

val FragmentActivity.playbackViewModelCreator: PlaybackViewModelDelegate
    get() = PlaybackViewModelDelegate(this)
