package app.home.promo

import app.sylanor.HeadlineProvider
import app.sylanor.KickerAnalytics
import badge.BadgeProvider
import badge.CollectionItemBadgeProvider
import badge.StaticLiveBadgeFactory
import com.privoza.delta.modeladaptation.home.model.CollectionItem

/**
 * Provides no badges when the delegate carries a non-blank alternative headline,
 * falling back to [CollectionItemBadgeProvider] with [StaticLiveBadgeFactory] otherwise.
 *
 * @param item         The home collection item used by the badge provider.
 * @param kickerDelegate The delegate whose [HeadlineProvider.alternativeHeadline] drives the decision.
 */
class KickerFallbackAnalytics(
    item: CollectionItem,
    kickerDelegate: HeadlineProvider
) : KickerAnalytics {
    /**
     * Decided once at construction; later changes to the delegate's headline do not switch the
     * badge provider.
     */
    override val badgeProvider: BadgeProvider =
        if (kickerDelegate.alternativeHeadline.isNullOrBlank()) {
            CollectionItemBadgeProvider(StaticLiveBadgeFactory(), item)
        } else {
            BadgeProvider.empty
        }
}
