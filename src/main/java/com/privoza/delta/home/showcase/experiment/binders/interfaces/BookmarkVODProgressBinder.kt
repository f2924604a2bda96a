/*
 * Declares the contract for binding ShowcaseVodBookmarkProgressData onto views, which
 * ShowcaseVODBookmarkProgressBinder implements.
 */
package com.privoza.delta.home.showcase.experiment.binders.interfaces

import com.privoza.delta.home.showcase.experiment.entities.ShowcaseVodBookmarkProgressData

interface BookmarkVODProgressBinder {

    fun bind(showcaseBookmarkProgressData: ShowcaseVodBookmarkProgressData)
}
