/*
 * Ignores the item and always emits one LiveBadge; createLiveBadgeFactory uses it when the
 * countdown flag is off.
 */
package badge

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.LiveBadge
import io.reactivex.Flowable

class StaticLiveBadgeFactory : LiveBadgeFactory {
    override fun getBadge(item: CollectionItem): Flowable<Badge> {
        return Flowable.just(LiveBadge())
    }
}
