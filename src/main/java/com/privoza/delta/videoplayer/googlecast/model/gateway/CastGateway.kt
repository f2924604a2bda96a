package com.privoza.delta.videoplayer.googlecast.model.gateway

/**
 * Sentinel progress value, presumably meaning no position is known yet; it is negative so it
 * cannot be mistaken for a real position.
 */
const val NO_PROGRESS = -1L
