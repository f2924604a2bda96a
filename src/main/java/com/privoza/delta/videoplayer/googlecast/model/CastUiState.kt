package com.privoza.delta.videoplayer.googlecast.model

import com.privoza.delta.videoplayer.googlecast.adapter.CastImages

/**
 * @property playbackState the current playback state
 * @property castImages the images for the stream
 * @property videoTitle the name for the stream
 * @property seriesName the series name for the stream, if available
 * @property castDeviceName the name of the cast device, like "**Living Room TV**"
 * @property castControlsVisibility a sealed class state used to control whether the sender overlay is shown or hidden (but inflated). It can also represent state where nothing is inflated.
 * @property adBreakPositions a list of Long's describing the ad-break positions.
 * @property streamDuration the total length of the stream
 * @property captionsEnabled boolean to indicate whether captions are turned on
 * @property scrubbingEnabled boolean to indicate whether or not scrubbing is currently enabled
 * @property filmstripUrls the small and large filmstrip urls for the stream
 */
data class CastUiState(
    val playbackState: PlaybackState,
    val castImages: CastImages,
    val videoTitle: String,
    val seriesName: String,
    val castDeviceName: String,
    val castControlsVisibility: CastControlsState,
    val adBreakPositions: List<Long>,
    val streamDuration: Long,
    val captionsEnabled: Boolean,
    val scrubbingEnabled: Boolean,
    val filmstripUrls: FilmstripUrlHolder
)
