/*
 * Holds the track fields set inside a mediaTrack block and maps them to a Cast MediaTrack,
 * translating the enum type and subtype into their SDK integer constants.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.google.android.gms.cast.MediaTrack

@MediaInfoDsl
class MediaTrackBuilder {
    var trackId: Long = 0L
    var type: TrackType = TrackType.UNKNOWN
    var subType: TrackSubType = TrackSubType.UNKNOWN
    var name: String = ""
    var language: String = ""

    fun build(): MediaTrack {
        return MediaTrack.Builder(trackId, type.getMediaTrackType())
                .setName(name)
                .setSubtype(subType.getMediaTrackSubType())
                .setLanguage(language)
                .build()
    }

    companion object {
        /**
         * These preset id, name and language values describe a captions track, and build applies
         * them only when a caller assigns them.
         */
        const val defaultCaptionsTrackId = 0L

        const val captionsTrackName = "Closed Captions"

        const val languageEnglish = "en-us"
    }
}
