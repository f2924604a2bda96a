/*
 * Holds one shared PreplayUrlRepository, created by the first init and kept by later calls.
 * Reading repo before init throws UninitializedPropertyAccessException.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.content.Context

object NetworkPreplayUrlRepositoryProvider {

    private lateinit var preplayUrlRepository: PreplayUrlRepository

    fun init(context: Context): NetworkPreplayUrlRepositoryProvider {
        if (!::preplayUrlRepository.isInitialized){
            preplayUrlRepository = NetworkPreplayUrlRepository.Factory().newInstance(context)
        }
        return this
    }


    val repo: PreplayUrlRepository get() = preplayUrlRepository
}
