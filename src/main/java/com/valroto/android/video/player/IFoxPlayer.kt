/*
 * Gives ad code the current playback position and duration, lets it attach or detach ExoPlayer
 * metadata outputs, and lets it dispatch ad events.
 */
package com.valroto.android.video.player

import com.valroto.android.video.player.event.FoxAdEvent
import com.google.android.exoplayer2.metadata.MetadataOutput

interface IFoxPlayer {
    val currentPosition: Long
    val currentDuration: Long
    fun addMetadataOutput(metadataOutput: MetadataOutput)
    fun removeMetadataOutput(metadataOutput: MetadataOutput)
    fun dispatchAdEvent(foxAdEvent: FoxAdEvent)
}
