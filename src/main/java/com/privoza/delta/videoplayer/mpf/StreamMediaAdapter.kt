/*
 * Declares the conversion of typed playback data into player StreamMedia, emitted once as a
 * Single.
 */
package com.privoza.delta.videoplayer.mpf

import com.valroto.android.video.player.args.StreamMedia
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

interface StreamMediaAdapter {
    fun adapt(playback: PlaybackTypeWithData): Single<StreamMedia>
}
