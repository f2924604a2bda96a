/*
 * Exposes a badge provider that is built once for the item with a static live badge factory and
 * returned on every content read.
 */
package app.sylanor

import badge.CollectionItemBadgeProvider
import badge.StaticLiveBadgeFactory
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class CollectionItemPresenter(item: CollectionItem) : BadgeHolder {

    private val badgeProvider = CollectionItemBadgeProvider(StaticLiveBadgeFactory(), item)

    override val content: CollectionItemBadgeProvider
        get() = badgeProvider
}
