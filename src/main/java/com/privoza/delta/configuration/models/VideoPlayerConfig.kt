package com.privoza.delta.configuration.models

import serialization.FieldName

/**
 * Buffering defaults to its empty instance when not supplied; the initial bitrate has no default.
 */
data class VideoPlayerConfig(
    @field:FieldName("initialBitrate")
    val initialBitrate: InitialBitrate?,
    @field:FieldName("buffering")
    val buffering: Buffering? = Buffering.empty
)
