/*
 * Gson-mapped filmstrip metadata: frame size, time span, thumbnail count and encoded thumbnail
 * strings. Each field defaults to zero or null when the JSON omits it.
 */
package com.privoza.delta.videoplayer.playback.model

import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class Filmstrip(

    @SerializedName("height")
    val height: Int = 0,

    @SerializedName("width")
    val width: Int = 0,

    @SerializedName("startTime")
    val startTime: Long = 0L,

    @SerializedName("endTime")
    val endTime: Long = 0L,

    @SerializedName("imageCount")
    val imageCount: Int = 0,

    @SerializedName("thumbnails")
    val thumbnails: List<String>? = null
) {
    /**
     * Prints the JSON form, which never includes the thumbnail contents.
     */
    override fun toString(): String {
        return this.toJSONObject()?.toString() ?: "null"
    }
}
