/*
 * Dagger module that supplies LiveVideoDataManagerImpl wherever a LiveVideoDataManager is
 * injected; @Binds needs no method body.
 */
package com.privoza.delta.videoplayerdata.inject

import com.privoza.delta.videoplayerdata.LiveVideoDataManager
import com.privoza.delta.videoplayerdata.LiveVideoDataManagerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class VideoPlayerDataModule {
    @Binds
    abstract fun bindLiveVideoDataManager(liveVideoDataManagerImpl: LiveVideoDataManagerImpl): LiveVideoDataManager
}
