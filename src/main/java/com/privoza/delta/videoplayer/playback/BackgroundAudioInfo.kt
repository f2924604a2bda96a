/*
 * Pairs an AudioMetadata with an AudioControlOptions in one value.
 */
package com.privoza.delta.videoplayer.playback

import com.privoza.delta.backgroundaudio.AudioControlOptions
import com.privoza.delta.backgroundaudio.AudioMetadata

data class BackgroundAudioInfo(
    val audioMetadata: AudioMetadata,
    val audioControlOptions: AudioControlOptions
)
