/*
 * Maps a search result's item type to one badge and exposes it as a single-item stream. Each read
 * of badgeStream builds a new Flowable around a newly created badge, so separate reads never share
 * a Badge instance.
 */
package com.privoza.delta.view.badge.source

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.modeladaptation.search.SearchItemResultType
import com.privoza.delta.modeladaptation.search.SearchItemType
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.ClipBadge
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Flowable

@StabilityInferred(parameters = 0)
class SearchResultItemBadgeSource(private val itemType: SearchItemType?, private val resultItem: SearchItemResultType?) : BadgeSource {

    override val badgeStream: Flowable<Badge>
        get() = Flowable.just(getBadge())

    private fun getBadge(): Badge {
        return when(itemType) {
            null -> {
                DefaultBadge()
            }
            SearchItemType.UPCOMING -> {
                UpcomingBadge()
            }
            SearchItemType.LIVE -> {
                LiveBadge()
            }
            SearchItemType.CLIP -> {
                // Only clip badges receive the result item, and a null resultItem is passed on as
                // it is.
                ClipBadge(resultItem)
            }
            else -> {
                // Any type other than upcoming, live or clip gets the same default badge as a null
                // type.
                DefaultBadge()
            }
        }
    }
}
