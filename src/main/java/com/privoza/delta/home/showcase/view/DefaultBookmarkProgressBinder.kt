/*
 * Shows bookmark progress on a ProgressBar, which stays hidden unless progress is known and the
 * item is live.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.ProgressBar

import com.privoza.delta.home.showcase.viewmodel.bookmark.ShowcaseBookmarkProgressData

/**
 * A [BookmarkProgressBinder] implementation that shows a bookmark progress bar.
 */
internal class DefaultBookmarkProgressBinder(private val bookmarkProgressBar: ProgressBar) : BookmarkProgressBinder {
    override fun bind(showcaseBookmarkProgressData: ShowcaseBookmarkProgressData) {
        // Null progress sets the bar to 0, but the next step then hides it.
        bookmarkProgressBar.progress = showcaseBookmarkProgressData.bookmarkProgress ?: 0
        // Both conditions are needed: for example, progress 40 with isLive false gives GONE.
        bookmarkProgressBar.visibility = if (showcaseBookmarkProgressData.bookmarkProgress != null && showcaseBookmarkProgressData.isLive) View.VISIBLE else View.GONE
    }
}
