/*
 * Declares the read and insert contract for the bookmark and favorite caches, where inserts take a
 * response and a ResponseType that decides which concrete response type is expected.
 */
package com.valroto.android.velsavio.profile.api.room.internal

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity
import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum.ResponseType

internal interface Updater {
    /**
     * With the null default, an implementation may return every cached entity.
     */
    fun getBookmarks(contentId: String? = null): List<BookmarkEntity>
    fun getFavorites(contentId: String? = null): List<FavoriteEntity>
    fun insertBookmarks(
        response: EmptyStateInfo,
        responseType: ResponseType
    )

    fun insertFavorites(
        response: EmptyStateInfo,
        responseType: ResponseType
    )
}
