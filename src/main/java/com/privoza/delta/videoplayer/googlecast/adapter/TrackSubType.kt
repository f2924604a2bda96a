/*
 * Maps each track subtype offered to the DSL onto a MediaTrack subtype constant, which
 * MediaTrackBuilder passes to setSubtype, with UNKNOWN as its default.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.google.android.gms.cast.MediaTrack

@MediaInfoDsl
enum class TrackSubType(private val mediaTrackSubType: Int) {

    UNKNOWN(MediaTrack.SUBTYPE_UNKNOWN),
    SUBTITLES(MediaTrack.SUBTYPE_SUBTITLES),
    CAPTIONS(MediaTrack.SUBTYPE_CAPTIONS),
    DESCRIPTIONS(MediaTrack.SUBTYPE_DESCRIPTIONS),
    CHAPTERS(MediaTrack.SUBTYPE_CHAPTERS),
    METADATA(MediaTrack.SUBTYPE_METADATA);

    fun getMediaTrackSubType() = mediaTrackSubType
}
