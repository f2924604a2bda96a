package badge

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import badges.Badge
import badges.LiveBadge
import lv0.f_2

/**
 * Used when the countdown feature is off; live items never change badge.
 */
class StaticLiveBadgeFactory : LiveBadgeFactory {
    override fun getBadge(item: CollectionItem): f_2<Badge> {
        return f_2.H(LiveBadge())
    }
}
