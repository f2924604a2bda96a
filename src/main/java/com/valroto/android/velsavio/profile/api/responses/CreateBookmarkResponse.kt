package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Every field defaults to null, so a payload with none of the annotated keys yields an instance
 * equal to EMPTY. Several keys map to plural list properties, such as "userAgent" to userAgents.
 */
data class CreateBookmarkResponse(
    @c_2("@id")
    val id: String? = null,

    @c_2("uID")
    val uid: String? = null,

    @c_2("videoTitle")
    val videoTitle: String? = null,

    @c_2("showCode")
    val showCode: String? = null,

    @c_2("showTitle")
    val showTitle: String? = null,

    @c_2("bookmark")
    val bookmarkTime: Float? = null,

    @c_2("videoType")
    val videoType: String? = null,

    @c_2("season")
    val season: Int? = null,

    @c_2("episodeNumber")
    val episodeNumber: Int? = null,

    @c_2("percentWatched")
    val percentWatched: Int? = null,

    @c_2("videoLength")
    val videoLength: Int? = null,

    @c_2("watched")
    val watched: Boolean? = null,

    @c_2("userAgent")
    val userAgents: List<String>? = null,

    @c_2("ipAddress")
    val ipAddresses: List<String>? = null,

    @c_2("deviceId")
    val deviceIds: List<String>? = null,

    @c_2("platform")
    val platforms: List<String>? = null,

    @c_2("modified")
    val modified: Long? = null,

    @c_2("bookmarkUpdated")
    val bookmarkUpdated: Long? = null,

    @c_2("pubTimestamp")
    val pubTimestamp: Long? = null,

    @c_2("created")
    val created: Long? = null,
) : EmptyStateInfo {
    companion object {
        val EMPTY = CreateBookmarkResponse()
    }

    override fun isEmpty(): Boolean {
        // Data class equality compares all twenty fields, so any single non-null value makes this
        // false, including false or zero.
        return this == EMPTY
    }
}
