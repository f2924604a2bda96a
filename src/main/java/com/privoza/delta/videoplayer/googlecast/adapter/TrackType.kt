/*
 * Maps each track kind to the MediaTrack type constant that MediaTrackBuilder passes to the
 * MediaTrack.Builder constructor.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.google.android.gms.cast.MediaTrack

@MediaInfoDsl
enum class TrackType(private val mediaTrackType: Int) {

    UNKNOWN(MediaTrack.TYPE_UNKNOWN),
    TEXT(MediaTrack.TYPE_TEXT),
    AUDIO(MediaTrack.TYPE_AUDIO),
    VIDEO(MediaTrack.TYPE_VIDEO);

    fun getMediaTrackType() = mediaTrackType
}
