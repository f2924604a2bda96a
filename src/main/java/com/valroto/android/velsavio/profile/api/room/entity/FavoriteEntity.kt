package com.valroto.android.velsavio.profile.api.room.entity

/**
 * The favorite entity
 */
data class FavoriteEntity(
    var favoriteId: String = "",
    var id: String? = null,
    var favoriteType: String? = null,
    var userId: String? = null,
    var created: Long? = null,
    var modified: Long? = null,
    var isDeleted: Boolean? = null
)
