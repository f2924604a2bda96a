/*
 * Holds the server's reply to creating a bookmark as a Gson-mapped data class. Every field is
 * nullable and defaults to null, so a JSON key that is absent stays null. Emptiness is judged by
 * data-class equality against one shared all-null instance.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class CreateBookmarkResponse(
    @SerializedName("@id")
    val id: String? = null,

    @SerializedName("uID")
    val uid: String? = null,

    @SerializedName("videoTitle")
    val videoTitle: String? = null,

    @SerializedName("showCode")
    val showCode: String? = null,

    @SerializedName("showTitle")
    val showTitle: String? = null,

    @SerializedName("bookmark")
    val bookmarkTime: Float? = null,

    @SerializedName("videoType")
    val videoType: String? = null,

    @SerializedName("season")
    val season: Int? = null,

    @SerializedName("episodeNumber")
    val episodeNumber: Int? = null,

    @SerializedName("percentWatched")
    val percentWatched: Int? = null,

    @SerializedName("videoLength")
    val videoLength: Int? = null,

    @SerializedName("watched")
    val watched: Boolean? = null,

    @SerializedName("userAgent")
    val userAgents: List<String>? = null,

    @SerializedName("ipAddress")
    val ipAddresses: List<String>? = null,

    @SerializedName("deviceId")
    val deviceIds: List<String>? = null,

    @SerializedName("platform")
    val platforms: List<String>? = null,

    @SerializedName("modified")
    val modified: Long? = null,

    @SerializedName("bookmarkUpdated")
    val bookmarkUpdated: Long? = null,

    @SerializedName("pubTimestamp")
    val pubTimestamp: Long? = null,

    @SerializedName("created")
    val created: Long? = null,
) : EmptyStateInfo {
    companion object {
        /**
         * Built with every default, so all its fields are null; a response with any single
         * non-null field is not equal to it.
         */
        val EMPTY = CreateBookmarkResponse()
    }

    override fun isEmpty(): Boolean {
        // The generated equals compares every property and compares the lists by content, so a
        // reply that maps no known keys, such as {}, counts as empty, while one that carries only
        // a uID does not.
        return this == EMPTY
    }
}
