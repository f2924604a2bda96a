/*
 * Turns a collection of configured tray items into one DalbeBexModel of per-action enabled flags
 * and display names. adapt walks the items once and matches each id against the constants below,
 * recording that action's tray titles and whether it is enabled; ids matching no constant are
 * skipped. An item is enabled only when its unselected sheet title is non-null, further gated by
 * the caller's reminder and download availability and by a non-blank trailer URL.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

/**
 * The ids adapt recognises, compared with item.id by exact, case-sensitive string equality.
 */
const val FAVORITES = "favorites"
const val FAVORITES_CIRCLE = "favoritesCircle"
const val REMINDERS = "reminders"
const val REMINDERS_CIRCLE = "remindersCircle"
const val DOWNLOADS = "downloads"
const val SHARE = "share"
const val WATCHLIST = "watchlist"
const val TRAILER = "trailer"

class DalbeBexAdapter {
    /**
     * isRemindersAvailable defaults to true, so callers that omit it leave reminders gated only by
     * the sheet title; trailerUrl is also copied unchanged into the model.
     */
    fun adapt(
        dalbeBexItems: DalbeBexItems,
        trailerUrl: String?,
        isDownloadingAvailable: Boolean,
        isRemindersAvailable: Boolean = true
    ): DalbeBexModel {
        // A tray item counts as enabled when it has a sheet title.
        fun checkIfTrayItemIsEnabled(itemId: String, unselectedSheetTitle: String?): Boolean {
            // Example: an item whose unselectedSheetTitle is null yields false even when its tray
            // titles are set.
            return unselectedSheetTitle != null
        }

        // The loop fills in these locals; if an id appears more than once, the last matching
        // item's values win because each branch overwrites them.
        var isFavoritesItemEnabled: Boolean = false
        var isFavoriteCircleItemEnabled: Boolean = false
        var isReminderItemEnabled: Boolean = false
        var isReminderCircleItemEnabled: Boolean = false
        var isDownloadsItemEnabled: Boolean = false
        var isShareItemEnabled: Boolean = false
        var isWatchlistItemEnabled: Boolean = false
        var isTrailerItemEnabled: Boolean = false
        var favoritesUnselectedTitle: String? = null
        var favoritesSelectedTitle: String? = null
        var reminderUnselectedTitle: String? = null
        var reminderSelectedTitle: String? = null
        var downloadUnselectedTitle: String? = null
        var downloadSelectedTitle: String? = null
        var shareTitle: String? = null
        var watchlistUnselectedTitle: String? = null
        var watchlistSelectedTitle: String? = null
        var trailerTitle: String? = null
        dalbeBexItems.forEach { item ->
            when(item.id) {
                FAVORITES -> {
                    favoritesUnselectedTitle = item.unselectedTrayTitle
                    favoritesSelectedTitle = item.selectedTrayTitle
                    isFavoritesItemEnabled = checkIfTrayItemIsEnabled(FAVORITES, item.unselectedSheetTitle)
                }
                // Shares the favorites title variables with FAVORITES, so when both ids are
                // present the later item's titles are reported, while each id keeps its own
                // enabled flag.
                FAVORITES_CIRCLE -> {
                    favoritesUnselectedTitle = item.unselectedTrayTitle
                    favoritesSelectedTitle = item.selectedTrayTitle
                    isFavoriteCircleItemEnabled = checkIfTrayItemIsEnabled(FAVORITES_CIRCLE, item.unselectedSheetTitle)
                }
                REMINDERS -> {
                    reminderUnselectedTitle = item.unselectedTrayTitle
                    reminderSelectedTitle = item.selectedTrayTitle
                    // Both conditions must hold: with isRemindersAvailable false the reminder
                    // stays disabled even if its sheet title is present, and downloads are gated
                    // by isDownloadingAvailable the same way.
                    isReminderItemEnabled = isRemindersAvailable && checkIfTrayItemIsEnabled(REMINDERS, item.unselectedSheetTitle)
                }
                REMINDERS_CIRCLE -> {
                    reminderUnselectedTitle = item.unselectedTrayTitle
                    reminderSelectedTitle = item.selectedTrayTitle
                    isReminderCircleItemEnabled = isRemindersAvailable && checkIfTrayItemIsEnabled(REMINDERS_CIRCLE, item.unselectedSheetTitle)
                }
                DOWNLOADS -> {
                    downloadUnselectedTitle = item.unselectedTrayTitle
                    downloadSelectedTitle = item.selectedTrayTitle
                    isDownloadsItemEnabled = isDownloadingAvailable && checkIfTrayItemIsEnabled(DOWNLOADS, item.unselectedSheetTitle)
                }
                // Share and trailer get a single display name, taken from the unselected tray
                // title; their selected tray title is not read.
                SHARE -> {
                    shareTitle = item.unselectedTrayTitle
                    isShareItemEnabled = checkIfTrayItemIsEnabled(SHARE, item.unselectedSheetTitle)
                }
                WATCHLIST -> {
                    watchlistUnselectedTitle = item.unselectedTrayTitle
                    watchlistSelectedTitle = item.selectedTrayTitle
                    isWatchlistItemEnabled = checkIfTrayItemIsEnabled(WATCHLIST, item.unselectedSheetTitle)
                }
                TRAILER -> {
                    trailerTitle = item.unselectedTrayTitle
                    // Example: a trailerUrl of "   " is blank, so isNullOrBlank is true and the
                    // trailer is disabled whatever its sheet title.
                    isTrailerItemEnabled = trailerUrl.isNullOrBlank().not() && checkIfTrayItemIsEnabled(TRAILER, item.unselectedSheetTitle)
                }
            }
        }
        // Titles are returned even for disabled actions, so a caller may see a name for an action
        // whose flag is false.
        return DalbeBexModel(
            isFavoritesEnabled = isFavoritesItemEnabled,
            isFavoritesCircleEnabled = isFavoriteCircleItemEnabled,
            isRemindersEnabled = isReminderItemEnabled,
            isRemindersCircleEnabled = isReminderCircleItemEnabled,
            isDownloadsEnabled = isDownloadsItemEnabled,
            isShareEnabled = isShareItemEnabled,
            isWatchlistEnabled = isWatchlistItemEnabled,
            isTrailerEnabled = isTrailerItemEnabled,
            trailerUrl = trailerUrl,
            favoritesDefaultDisplayName = favoritesUnselectedTitle,
            favoritesSelectedDisplayName = favoritesSelectedTitle,
            remindersDefaultDisplayName = reminderUnselectedTitle,
            remindersSelectedDisplayName = reminderSelectedTitle,
            downloadDefaultDisplayName = downloadUnselectedTitle,
            downloadSelectedDisplayName = downloadSelectedTitle,
            shareDefaultDisplayName = shareTitle,
            watchlistDefaultDisplayName = watchlistUnselectedTitle,
            watchlistSelectedDisplayName = watchlistSelectedTitle,
            trailerDefaultDisplayName = trailerTitle
        )
    }
}
