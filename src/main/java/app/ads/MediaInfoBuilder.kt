/*
 * Builds a media object from an AdData instance. buildMediaInfo reads four fields through
 * getMediaValue, which substitutes placeholders for missing data. It passes them to
 * MediaHeartbeat.createMediaObject and then lets putMetadata write more values into the returned
 * object.
 */
package app.ads

import adobe.mediaheartbeat.AdBreakObject
import media.MediaHeartbeat
import playback.AdData

class MediaInfoBuilder(private val data: AdData) {

    /**
     * Mutates and returns the same object it receives, so callers may ignore the return value; an
     * unrecognized key leaves the object unchanged.
     */
    private fun putMetadata(key: String, value: AdBreakObject): AdBreakObject {
        when (key) {
            "media_standard_content_metadata" -> {
                val metadata = AnalyticsDataMap(data)
                value.setValue("media_standard_content_metadata", metadata)
            }
            "resumed" -> {
                // The flag is written only when data.v() converts to a long above zero; otherwise
                // no "resumed" value is set at all, rather than false.
                data.v().takeIf { it.toLong() > 0 }?.let {
                    value.setValue("resumed", true)
                }
            }
            "adId" -> {
                value.setValue("adId", 0)
            }
            "playhead" -> {
                value.setValue("playhead", data.Y())
            }
            "position" -> {
                value.setValue("position", data.Y())
            }
        }
        return value
    }

    /**
     * Returns the value of the given media field, or null for an unknown field.
     */
    private fun getMediaValue(field: String): Any? {
        // Every known field falls back to a fixed placeholder, so only an unknown field yields
        // null.
        return when (field) {
            "name" -> {
                data.k().takeIf { !it.isNullOrEmpty() }?.let { data.k() } ?: "no name"
            }
            "duration" -> {
                // Zero, negative or null durations become 3600.0; for example 0.0 gives 3600.0
                // while 42.5 stays 42.5.
                data.o()?.takeIf { it > 0.0 }?.let {
                    // the stream type is read here but does not affect the duration
                    data.a()
                    it
                } ?: 3600.0
            }
            "stream type" -> {
                if (data.a() != null) {
                    // Any non-null code other than 1104 counts as "vod", so 1 gives "vod".
                    when (data.a()) {
                        1104 -> "live"
                        else -> "vod"
                    }
                } else "no stream type"
            }
            "media id" -> {
                data.t().takeIf { !it.isNullOrEmpty() }?.let { data.t() } ?: "no id"
            }
            else -> null
        }
    }

    fun buildMediaInfo(): AdBreakObject {
        // The casts hold because all four fields are handled above and none of them returns null.
        val name = getMediaValue("name") as String
        val id = getMediaValue("media id") as String
        val duration = getMediaValue("duration") as Double
        val streamType = getMediaValue("stream type") as String

        val mediaInfo: AdBreakObject = MediaHeartbeat.createMediaObject(name, id, duration, streamType)

        // These must run after createMediaObject because they write into the object it returns.
        putMetadata("adId", mediaInfo)
        putMetadata("playhead", mediaInfo)
        putMetadata("position", mediaInfo)
        putMetadata("resumed", mediaInfo)
        putMetadata("media_standard_content_metadata", mediaInfo)

        return mediaInfo
    }
}
