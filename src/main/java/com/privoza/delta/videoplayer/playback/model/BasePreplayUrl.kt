/*
 * Holds a base preplay URL string as one typed value.
 */
package com.privoza.delta.videoplayer.playback.model

data class BasePreplayUrl(val baseUrl: String)
