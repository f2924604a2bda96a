/*
 * Error subclass signalling that a video could not be fetched from cache or network.
 */
package com.privoza.delta.videoplayer.playback.exception

class FetchVideoError(message: String = "Unable to fetch video from cache or network") : Error(message)
