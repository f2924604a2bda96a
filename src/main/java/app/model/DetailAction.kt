/*
 * Defines the action buttons a detail screen can offer. Each variant carries an enabled flag, a
 * default icon description and label, and its own data: download items, a trailer URL, a share URL
 * with a name, or watchlist status.
 */
package app.model

import kotlin.collections.emptyList

internal sealed interface DetailAction {

    /**
     * Only enabled and downloadDalbeBexUi must be given. Download items default to an empty list,
     * and detailScreenModel defaults to Unit.
     */
    data class Download(
        val enabled: Boolean,
        val contentDescription: String = "Download Icon",
        val text: String = "Download",
        val downloadItems: List<DomainDailyQuote> = emptyList(),
        val detailScreenModel: Any = Unit,
        val downloadDalbeBexUi: ConfigRepository,
    ) : DetailAction

    internal data class Trailer(
        val enabled: Boolean,
        val contentDescription: String = "Trailer Icon",
        val text: String = "Trailer",
        val trailerUrl: String
    ) : DetailAction

    internal data class Share(
        val enabled: Boolean,
        val contentDescription: String = "Share Icon",
        val text: String = "Share",
        val shareUrl: String,
        val name: String,
    ) : DetailAction

    data class WatchList(
        val enabled: Boolean,
        val contentDescription: String = "WatchList Icon",
        val text: String = "Watchlist",
        val isAddedToWatchList: Boolean,
    ) : DetailAction
}
