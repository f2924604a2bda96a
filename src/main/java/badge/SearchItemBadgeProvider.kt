package badge

import com.privoza.delta.modeladaptation.search.SearchItemResultType
import com.privoza.delta.modeladaptation.search.SearchItemType
import badges.Badge
import badges.DefaultBadge
import badges.LiveBadge
import badges.SearchResultBadge
import badges.UpcomingBadge
import io.reactivex.Flowable

class SearchItemBadgeProvider(
    private val searchItemType: SearchItemType?,
    private val searchItemResultType: SearchItemResultType?
) : BadgeProvider {

    private fun resolveBadge(): Badge {
        // A null or unlisted type falls back to the default badge; only clips carry the result
        // type.
        return when (searchItemType) {
            SearchItemType.UPCOMING -> UpcomingBadge()
            SearchItemType.LIVE -> LiveBadge()
            SearchItemType.CLIP -> SearchResultBadge(searchItemResultType)
            else -> DefaultBadge()
        }
    }

    override fun getBadge(): Flowable<Badge> {
        return Flowable.just(resolveBadge())
    }
}
