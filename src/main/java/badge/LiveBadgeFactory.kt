package badge

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.view.badge.Badge
import io.reactivex.Flowable

/**
 * Gives the badge stream of a live item; a stream may keep emitting, for example a countdown.
 */
interface LiveBadgeFactory {
    fun getBadge(item: CollectionItem): Flowable<Badge>
}
