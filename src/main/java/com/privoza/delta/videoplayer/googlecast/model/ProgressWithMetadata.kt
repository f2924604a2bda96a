/*
 * Value holder pairing cast playback progress with which controls are allowed, any pending seek,
 * and display strings.
 */
package com.privoza.delta.videoplayer.googlecast.model

data class ProgressWithMetadata(val progress: ProgressResult, val canRewind: Boolean,
                                val canFastForward: Boolean, val isInAd: Boolean,
                                val canScrub: Boolean, val pendingSeek: Long?,
                                val progressText: String, val durationText: String)
