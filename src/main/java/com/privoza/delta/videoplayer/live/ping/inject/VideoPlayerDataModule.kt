/*
 * Dagger module that binds LiveVideoDataManagerImpl to LiveVideoDataManager, so any request to
 * inject the interface receives that implementation.
 */
package com.privoza.delta.videoplayer.live.ping.inject

import com.privoza.delta.videoplayer.live.ping.LiveVideoDataManager
import com.privoza.delta.videoplayer.live.ping.LiveVideoDataManagerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class VideoPlayerDataModule {

    @Binds
    abstract fun bindLiveVideoDataManager(liveVideoDataManagerImpl: LiveVideoDataManagerImpl): LiveVideoDataManager
}
