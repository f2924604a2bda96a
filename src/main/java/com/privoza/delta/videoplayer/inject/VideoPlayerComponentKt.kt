/*
 * Lets any Context reach the application's VideoPlayerComponent through its application context.
 */
@file:JvmName("VideoPlayerComponentKt")

package com.privoza.delta.videoplayer.inject

import android.content.Context

import com.privoza.delta.common.util.cast

val Context.videoPlayerComponent: VideoPlayerComponent
    get() = applicationContext.cast<VideoPlayerComponent.Owner>().videoPlayerComponent
