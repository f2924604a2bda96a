package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse

/**
 * Told about bookmark cache changes: observe receives the bookmarks that were added, or the whole
 * cache when it shrank.
 */
interface BookmarkCacheObserver {
    fun observe(bookmarks: List<CreateBookmarkResponse>)
}
