package com.privoza.delta.videoplayer.playback

/**
 * Marker interface for activities that provide a [PlayerViewModel].
 */
interface PlayerViewModelProviderActivity
