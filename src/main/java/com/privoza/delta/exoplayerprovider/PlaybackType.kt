package com.privoza.delta.exoplayerprovider

/**
 * Specifies the type of playback: video or audio.
 */
enum class PlaybackType { VIDEO, AUDIO }
