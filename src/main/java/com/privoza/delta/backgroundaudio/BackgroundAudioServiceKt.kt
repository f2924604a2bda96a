@file:JvmName("BackgroundAudioServiceKt")

package com.privoza.delta.backgroundaudio

/**
 * Intent keys and action names for passing options and metadata and for asking that the
 * notification be updated.
 */
private const val ARG_AUDIO_CONTROL_OPTIONS = "ARG_AUDIO_CONTROL_OPTIONS"
private const val ARG_AUDIO_METADATA = "ARG_AUDIO_METADATA"
private const val ACTION_UPDATE_PLAYER_NOTIFICATION = "com.privoza.delta.backgroundaudio.ACTION_UPDATE_PLAYER_NOTIFICATION"
