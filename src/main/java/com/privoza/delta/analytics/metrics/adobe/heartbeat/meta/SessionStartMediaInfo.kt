/*
 * Builds the media object handed to the heartbeat tracker at session start. buildMediaInfo asks
 * mediaObject for the four core fields. Each field falls back to a fixed placeholder when its Data
 * value is missing or unusable. The new object then passes through addToMetadata once per extra
 * key, which attaches ad id, playhead, position, an optional resumed flag and a
 * StandardVideoMetadata map built from the same Data.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data

// Media Object Keys
private const val MEDIA_OBJ_NAME = "name"
private const val MEDIA_OBJ_MEDIA_ID = "media id"
private const val MEDIA_OBJ_DURATION = "duration"
private const val MEDIA_OBJ_STREAM_TYPE = "stream type"

// Media Object default values
private const val VALUE_DEFAULT_NAME = "no name"
private const val VALUE_DEFAULT_MEDIA_ID = "no id"
/**
 * Fallback duration in seconds: 60.0 * 60 = 3600.0.
 */
private const val VALUE_DEFAULT_LENGTH = 60.0 * 60
private const val VALUE_DEFAULT_STREAM_TYPE = "no stream type"

// Key : value pairs to be used in the Media Object
private const val KEY_AD_ID = "adId"
private const val KEY_PLAY_HEAD = "playhead"
private const val KEY_POSITION = "position"
private const val KEY_IS_RESUMED = "resumed"
private const val KEY_STANDARD_VIDEO_META_DATA = "media_standard_content_metadata"

class SessionStartMediaInfo(val data: Data) {

    fun buildMediaInfo(): MediaObject {
        val mediaInfo = with(data) {
            // Each cast must match the type mediaObject returns for that key: String for name, id
            // and stream type, and Double for duration.
            MediaHeartbeat.createMediaObject(
                mediaObject(MEDIA_OBJ_NAME) as String,
                mediaObject(MEDIA_OBJ_MEDIA_ID) as String,
                mediaObject(MEDIA_OBJ_DURATION) as Double,
                mediaObject(MEDIA_OBJ_STREAM_TYPE) as String
            )
        }

        with(mediaInfo) {
            addToMetadata(KEY_AD_ID)
            addToMetadata(KEY_PLAY_HEAD)
            addToMetadata(KEY_POSITION)
            addToMetadata(KEY_IS_RESUMED)
            addToMetadata(KEY_STANDARD_VIDEO_META_DATA)
        }

        return mediaInfo
    }

    private fun mediaObject(key: String): Any? {
        return when (key) {
            MEDIA_OBJ_NAME -> data.videoItemName?.takeIf { it.isNotEmpty() } ?: VALUE_DEFAULT_NAME
            MEDIA_OBJ_MEDIA_ID -> data.videoItemId?.takeIf { it.isNotEmpty() } ?: VALUE_DEFAULT_MEDIA_ID
            // Zero or negative durations count as missing, so 0.0 becomes 3600.0.
            MEDIA_OBJ_DURATION -> data.videoItemDurationInSeconds?.takeIf { it > 0.0 } ?: VALUE_DEFAULT_LENGTH
            // Any non-null play action other than 1104 is reported as vod; only a null one gets
            // the placeholder.
            MEDIA_OBJ_STREAM_TYPE -> data.playAction?.let {
                // 1104 is the play action of a live stream
                when (it) {
                    1104 -> "live"
                    else -> "vod"
                }
            } ?: VALUE_DEFAULT_STREAM_TYPE
            else -> null
        }
    }

    private fun MediaObject.addToMetadata(key: String): MediaObject {
        when (key) {
            KEY_AD_ID -> setValue(KEY_AD_ID, 0)
            KEY_IS_RESUMED -> {
                // A null position counts as 0, so resumed is set only for a positive position such
                // as 1500 ms; otherwise the key is left absent rather than set to false.
                if ((data.positionInMs?.toLong() ?: 0) > 0) {
                    setValue(KEY_IS_RESUMED, true)
                }
            }
            KEY_PLAY_HEAD -> setValue(KEY_PLAY_HEAD, data.playHead)
            // Position carries the same playhead value as the playhead key.
            KEY_POSITION -> setValue(KEY_POSITION, data.playHead)
            KEY_STANDARD_VIDEO_META_DATA -> setValue(KEY_STANDARD_VIDEO_META_DATA, StandardVideoMetadata(data))
        }
        return this
    }
}
