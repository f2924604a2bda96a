/*
 * Builds the JSONObject behind Filmstrip.toString, using the same key names as the Gson mapping. A
 * null receiver yields null instead of an object.
 */
@file:JvmName("FilmstripKt")

package com.privoza.delta.videoplayer.playback.model

import org.json.JSONObject

const val JSON_KEY_FILMSTRIP_HEIGHT = "height"
const val JSON_KEY_FILMSTRIP_WIDTH = "width"
const val JSON_KEY_FILMSTRIP_START_TIME = "startTime"
const val JSON_KEY_FILMSTRIP_END_TIME = "endTime"
const val JSON_KEY_FILMSTRIP_IMAGE_COUNT = "imageCount"
const val JSON_KEY_FILMSTRIP_THUMBNAILS = "thumbnails"

internal fun Filmstrip?.toJSONObject(): JSONObject? = this?.let {
    JSONObject().apply {
        put(JSON_KEY_FILMSTRIP_HEIGHT, it.height)
        put(JSON_KEY_FILMSTRIP_WIDTH, it.width)
        put(JSON_KEY_FILMSTRIP_START_TIME, it.startTime)
        put(JSON_KEY_FILMSTRIP_END_TIME, it.endTime)
        put(JSON_KEY_FILMSTRIP_IMAGE_COUNT, it.imageCount)
        // A non-null thumbnail list becomes the fixed placeholder "[...]", so the output never
        // includes thumbnail data. A null list puts null, which removes the key.
        put(JSON_KEY_FILMSTRIP_THUMBNAILS, it.thumbnails?.let { "[...]" })
    }
}
