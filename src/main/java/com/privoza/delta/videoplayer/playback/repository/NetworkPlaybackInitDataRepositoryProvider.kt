/*
 * Holds one shared PlaybackInitDataRepository: only the first init creates it, and later calls
 * keep it. Reading repo before init throws UninitializedPropertyAccessException.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.content.Context

object NetworkPlaybackInitDataRepositoryProvider {

    private lateinit var playbackInitDataRepo: PlaybackInitDataRepository

    fun init(context: Context): NetworkPlaybackInitDataRepositoryProvider{
        if (!::playbackInitDataRepo.isInitialized) {
            playbackInitDataRepo = NetworkPlaybackInitDataRepository.Factory().newInstance(context)
        }
        return this
    }

    val repo: PlaybackInitDataRepository get() = playbackInitDataRepo

}
