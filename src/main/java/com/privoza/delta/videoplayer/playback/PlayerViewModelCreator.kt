/*
 * Gets the PlayerViewModel for an activity from ViewModelProvider, using the factory held by the
 * shared PlayerViewModelDelegate, so repeated calls for one activity return the stored instance.
 */
package com.privoza.delta.videoplayer.playback

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmStatic

object PlayerViewModelCreator {
    @JvmStatic
    fun createPlayerViewModel(activity: FragmentActivity): PlayerViewModel {
        val factory by PlayerViewModelDelegate.from(activity)
        return ViewModelProvider(activity, factory)[PlayerViewModel::class.java]
    }
}
