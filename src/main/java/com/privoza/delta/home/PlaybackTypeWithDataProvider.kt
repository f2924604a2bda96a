/*
 * Shared contract for turning an item into its playback request.
 */
package com.privoza.delta.home

import com.valroto.playbacktypemodels.PlaybackTypeWithData

interface PlaybackTypeWithDataProvider {
    fun getPlaybackTypeWithData(): PlaybackTypeWithData
}
