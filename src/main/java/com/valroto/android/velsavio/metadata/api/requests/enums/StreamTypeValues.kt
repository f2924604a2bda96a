/*
 * Maps each stream type to its string form through toString, so STREAM_TYPE_WATCH_NEXT yields
 * upnext.
 */
package com.valroto.android.velsavio.metadata.api.requests.enums

enum class StreamTypeValues(private val value: String) {
    STREAM_TYPE_LIVE("live"),
    STREAM_TYPE_LIVE_RESTART("liveRestart"),
    STREAM_TYPE_WATCH_NEXT("upnext"),
    STREAM_TYPE_VOD("vod");

    override fun toString(): String {
        return value
    }
}
