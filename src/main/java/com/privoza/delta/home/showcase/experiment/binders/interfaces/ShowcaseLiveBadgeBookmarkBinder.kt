/*
 * Declares the contract for binding live-badge bookmark data, which
 * ShowcaseLiveBadgeBookmarkBinderImpl implements.
 */
package com.privoza.delta.home.showcase.experiment.binders.interfaces

import com.privoza.delta.home.showcase.experiment.entities.ShowcaseLiveBadgeBookmarkData

interface ShowcaseLiveBadgeBookmarkBinder {

    fun bind(showcaseLiveBadgeBookmarkData: ShowcaseLiveBadgeBookmarkData)
}
