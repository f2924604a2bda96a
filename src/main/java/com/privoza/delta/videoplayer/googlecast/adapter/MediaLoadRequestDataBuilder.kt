/*
 * Collects the settings for a Cast load request through DSL blocks and turns them into a
 * MediaLoadRequestData in build. The mediaInfo and customRequestData blocks each replace their
 * field with a freshly built value, so a later call overrides an earlier one.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import org.json.JSONObject

@MediaInfoDsl
class MediaLoadRequestDataBuilder {

    private var mediaInfo: MediaInfo = MediaInfo.Builder("").build()
    var autoPlay: Boolean = true
    /**
     * Start position passed to setCurrentTime, which defaults to 0.
     */
    var currentTime: Long = 0

    private var customData: JSONObject = JSONObject()

    fun mediaInfo(block: MediaInfoBuilder.() -> Unit) {
        mediaInfo = MediaInfoBuilder().apply(block).build()
    }

    fun customRequestData(block: MediaLoadCustomDataBuilder.() -> Unit) {
        customData = MediaLoadCustomDataBuilder().apply(block).build()
    }

    fun build(): MediaLoadRequestData = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setAutoplay(autoPlay)
            .setCurrentTime(currentTime)
            .setCustomData(customData).build()
}
