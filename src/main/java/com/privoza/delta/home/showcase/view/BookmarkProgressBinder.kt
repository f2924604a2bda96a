package com.privoza.delta.home.showcase.view

import com.privoza.delta.home.showcase.viewmodel.bookmark.ShowcaseBookmarkProgressData

/**
 * An object that displays showcase bookmark data.
 */
interface BookmarkProgressBinder {
    /**
     * Binds one bookmark progress state to a view; the implementation decides visibility from the
     * data.
     */
    fun bind(showcaseBookmarkProgressData: ShowcaseBookmarkProgressData)
}
