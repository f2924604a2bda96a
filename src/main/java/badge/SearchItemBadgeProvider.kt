/*
 * Maps a search item's type to a single badge emitted once; only clip badges use the result type,
 * and a null or any other type gives DefaultBadge without text.
 */
package badge

import com.privoza.delta.modeladaptation.search.SearchItemResultType
import com.privoza.delta.modeladaptation.search.SearchItemType
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.ClipBadge
import com.privoza.delta.view.badge.UpcomingBadge
import io.reactivex.Flowable

class SearchItemBadgeProvider(
    private val searchItemType: SearchItemType?,
    private val searchItemResultType: SearchItemResultType?
) : BadgeProvider {

    private fun resolveBadge(): Badge {
        return when (searchItemType) {
            SearchItemType.UPCOMING -> UpcomingBadge()
            SearchItemType.LIVE -> LiveBadge()
            // The result type may be null and is passed to ClipBadge as is.
            SearchItemType.CLIP -> ClipBadge(searchItemResultType)
            else -> DefaultBadge()
        }
    }

    override fun getBadge(): Flowable<Badge> {
        return Flowable.just(resolveBadge())
    }
}
