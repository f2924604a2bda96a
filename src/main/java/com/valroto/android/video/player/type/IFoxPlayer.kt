package com.valroto.android.video.player.type

import com.valroto.android.video.player.FoxPlayer
import com.google.android.exoplayer2.metadata.MetadataOutput

/**
 * Player operations beyond event dispatch; all times returned here are in milliseconds.
 */
interface IFoxPlayer: EventPlayer {
    /**
     * @return long value of current duration of video in milliseconds
     */
    fun getCurrentDuration(): Long

    /**
     * @return long value of current position of video in milliseconds
     */
    fun getCurrentPosition(): Long

    /**
     * @return long value of actual duration of video in milliseconds
     */
    fun getDuration(): Long

    /**
     * @return long value of initial seek position window start time in milliseconds.
     */
    fun getWindowStartTimeInMs(): Long

    /**
     * @return boolean instance value true, if the stream media state is muted
     */
    val isMuted: Boolean

    /**
     * Set a callback that can be used every time a new ad tag is processed.
     */
    fun setOnUpdateAdTagParameterListener(
        onUpdateAdTagParametersListener: FoxPlayer.OnUpdateAdTagParametersListener
    )

    /** Adds an output to receive metadata events in rendered media.  */
    fun addMetadataOutput(metadataOutput: MetadataOutput)

    /** Removes a metadata output.  */
    fun removeMetadataOutput(metadataOutput: MetadataOutput)

    /**
     * Selects a different audio track to one that has been parsed from media
     */
    fun setAudioTrack(audioTrackIndex : Int)

    /**
     * Returns whether the stream is live DVR or not
     */
    fun streamIsLiveDvr(): Boolean

}
