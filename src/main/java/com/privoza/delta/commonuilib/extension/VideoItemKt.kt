/*
 * Chooses between a stored VideoBookmark and the VideoItem's own progress fields. Both functions
 * treat VideoBookmark.EMPTY like null. They use the bookmark only when the item has a dateModified
 * and the bookmark's dateModified is strictly after it. Otherwise they return the item's
 * bookmarkPosition or percentWatched.
 */
@file:JvmName("VideoItemKt")

package com.privoza.delta.commonuilib.extension

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.network.model.shared.item.VideoItem

fun VideoItem.getBookmarkSeconds(bookmark: VideoBookmark? = null): Long {
    return bookmark?.let { bookmark ->
        if (VideoBookmark.EMPTY == bookmark) {
            null
        } else {
            bookmark
        }
    }.let { bookmark ->
        bookmark?.apply {
            // A null item dateModified means the item's own value wins even when a bookmark
            // exists.
            this@getBookmarkSeconds.dateModified?.run {
                if (bookmark.dateModified.after(this)) {
                    return bookmark.timeInSecs
                }
            }
        }

        return@let bookmarkPosition
    }
}

fun VideoItem.getCurrentPercentWatched(bookmark: VideoBookmark? = null): Int {
    return bookmark?.let { bookmark ->
        if (VideoBookmark.EMPTY == bookmark) {
            null
        } else {
            bookmark
        }
    }.let { bookmark ->
        bookmark?.apply {
            this@getCurrentPercentWatched.dateModified?.run {
                if (bookmark.dateModified.after(this)) {
                    return bookmark.percentWatched
                }
            }
        }

        return@let percentWatched
    }
}
