/*
 * Lets a DSL block add Cast tracks: each mediaTrack call builds one track and appends it to this
 * list.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.google.android.gms.cast.MediaTrack

@MediaInfoDsl
class MediaTracks : ArrayList<MediaTrack>() {

    fun mediaTrack(block: MediaTrackBuilder.() -> Unit) {
        add(MediaTrackBuilder().apply(block).build())
    }
}
