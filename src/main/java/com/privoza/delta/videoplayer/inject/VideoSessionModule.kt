/*
 * Tells Dagger to supply VideoSessionRepository wherever VideoSessionInteractor is requested,
 * including getVideoSessionInteractor.
 */
package com.privoza.delta.videoplayer.inject

import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.videoplayer.videosession.VideoSessionRepository

import dagger.Binds
import dagger.Module

@Module
abstract class VideoSessionModule {
    @Binds
    abstract fun bindRepo(iml: VideoSessionRepository): VideoSessionInteractor

    @Binds
    abstract fun bind(iml: MaxLifecycleHelper): MaxLifecycleHelper
}
