package com.valroto.android.velsavio.profile.api.room.entity

/**
 * The bookmark entity
 */
data class BookmarkEntity(
    var uid: String = "",
    var title: String? = null,
    var format: String? = null,
    var offset: Int? = null,
    var totalCount: Int? = null,
    var id: String? = null,
    var videoTitle: String? = null,
    var showCode: String? = null,
    var showTitle: String? = null,
    var bookmarkTime: Int? = null,
    var videoType: String? = null,
    var season: Int? = null,
    var episodeNumber: Int? = null,
    var percentWatched: Int? = null,
    var watched: Boolean? = false,
    var userAgents: String? = null,
    var ipAddresses: String? = null,
    var deviceIds: String? = null,
    var platforms: String? = null,
    var modified: Long? = null,
    var videoLength: String? = null,
    var bookmarkUpdated: Long? = null,
    var pubTimestamp: Long? = null,
    var created: Long? = null
)
